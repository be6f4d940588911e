// Stand-in for the phone's media player and sound device (Mobile Media API, JSR-135): its players
// keep their state, loop count and level, and print a line in place of sound.
package javax.microedition.media;

import java.io.InputStream;

import javax.microedition.media.control.VolumeControl;

public final class Manager
{
    public static Player createPlayer(InputStream stream, String type) throws MediaException
    {
        if (stream == null)
            throw new IllegalArgumentException("stream is null");
        return new StandInPlayer(type);
    }

    private static final class StandInPlayer implements Player, VolumeControl
    {
        private final String type;
        private int state = REALIZED;
        private int loopCount = 1;
        private int level = 100;

        StandInPlayer(String contentType)
        {
            type = contentType;
        }

        public void prefetch()
        {
            state = PREFETCHED;
        }

        public void start()
        {
            state = STARTED;
            System.out.println("play " + type + " loop " + loopCount + " level " + level);
        }

        // Stopping a player that is not started does nothing.
        public void stop()
        {
            if (state == STARTED)
                state = PREFETCHED;
        }

        public void close()
        {
            state = CLOSED;
        }

        public long setMediaTime(long now)
        {
            return now;
        }

        public void setLoopCount(int count)
        {
            loopCount = count;
        }

        public int getState()
        {
            return state;
        }

        // The volume control is the player's own.
        public Control getControl(String controlType)
        {
            return controlType.equals("javax.microedition.media.control.VolumeControl") ? this : null;
        }

        public int setLevel(int newLevel)
        {
            level = newLevel;
            return level;
        }
    }
}
