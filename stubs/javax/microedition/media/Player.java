// Stand-in for the phone's media player (Mobile Media API, JSR-135): only what SoundManager calls.
package javax.microedition.media;

public interface Player
{
    int CLOSED = 0;
    int REALIZED = 200;
    int PREFETCHED = 300;
    int STARTED = 400;

    void prefetch();

    void start();

    void stop();

    void close();

    long setMediaTime(long now);

    void setLoopCount(int count);

    int getState();

    Control getControl(String controlType);
}
