// Stand-in for the phone's volume control (Mobile Media API, JSR-135): only what SoundManager calls.
package javax.microedition.media.control;

import javax.microedition.media.Control;

public interface VolumeControl extends Control
{
    int setLevel(int level);
}
