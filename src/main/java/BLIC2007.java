import java.io.InputStream;

import javax.microedition.midlet.MIDlet;

public class BLIC2007 extends MIDlet
{
    // Resource names in the jar, without the extension that SoundManager adds.
    private static final String[] SOUNDS = { "sound0", "sound1" };
    private static final String[] MUSIC = { "music0", "music1" };

    /**
     * Loads once here, not in startApp, so that a resume keeps the loaded players.
     */
    public BLIC2007()
    {
        new SoundManager(this);
        SoundManager.loadWav(SOUNDS, SOUNDS.length, MUSIC.length);
        SoundManager.loadMidi(MUSIC, MUSIC.length, SOUNDS.length);
    }

    // The stream of a resource in the jar, or null where there is none.
    public InputStream a(String path)
    {
        return getClass().getResourceAsStream(path);
    }

    protected void startApp()
    {
        if (SoundManager.hasMidi())
            SoundManager.playMidi(0, true);
    }

    protected void pauseApp()
    {
        SoundManager.stopPlayback();
    }

    protected void destroyApp(boolean unconditional)
    {
        SoundManager.closeAll();
    }
}
