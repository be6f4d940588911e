/*
 * Plays prefetched sound effects and MIDI music from one shared static player array, with effects
 * in slots 0 to wavCount-1 and music after them. loadWav allocates the array sized for both, so it
 * runs before loadMidi, which allocates only when no array exists yet. Both play methods route
 * through startPlayer, which applies the enable flags, refuses to interrupt a started player and
 * records the index that stopPlayback stops.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

public final class SoundManager
{
    // The app object passed in.
    private static MIDlet app;

    // Sound and Music flags.
    private static boolean musicEnabled;
    private static boolean soundEnabled;

    // number of sound effects loaded
    private static int wavCount;

    // number of midi music loaded
    private static int midiCount;

    // the index of currently playing sound/music
    public static int currentIndex;

    // Sound effect players first, followed by the midi music players.
    private static Player[] players;

    /**
     * All state is static, so constructing one instance resets the shared counts and flags and
     * sets the MIDlet that the loaders cast to open resources.
     */
    public SoundManager(MIDlet midlet)
    {
        app = midlet;
        currentIndex = -1;
        wavCount = 0;
        midiCount = 0;
        musicEnabled = soundEnabled = true;
    }

    public static void setMusicEnabled(boolean flag)
    {
        musicEnabled = flag;
    }

    public static void setSoundEnabled(boolean flag)
    {
        soundEnabled = flag;
    }

    public static void loadMidi(String[] mdName, int loadCount, int soundCount)
    {
        try {
            // The midi slots start at offset soundCount, matching the wav count that loadWav used.
            if (players == null)
                players = new Player[soundCount + loadCount];

            for (int i = 0; i < loadCount; i++) {
                players[soundCount + i] = Manager.createPlayer(((BLIC2007) app).a("/" + mdName[i] + ".mid"), "audio/midi");
            }
            // If any creation or prefetch throws, the remaining slots are skipped, but midiCount
            // is still set to loadCount.
            for (int j = 0; j < loadCount; j++) {
                players[soundCount + j].prefetch();
            }
        } catch (Exception e) {
        }
        midiCount = loadCount;
    }

    public static void loadWav(String[] sdName, int loadCount, int musicCount)
    {
        try
        {
            // The array is always replaced here, dropping any players loaded earlier.
            players = new Player[loadCount + musicCount];
            for (int i = 0; i < loadCount; i++)
                players[i] = Manager.createPlayer(((BLIC2007) app).a("/" + sdName[i] + ".wav"), "audio/x-wav");

            for (int j = 0; j < loadCount; j++)
                players[j].prefetch();
        }
        catch (Exception e)
        {
        }
        // Set even if loading threw, as the midi slots follow it.
        wavCount = loadCount;
    }

    public static boolean hasMidi()
    {
        return midiCount > 0;
    }

    public static void playSound(int i, boolean loop) {
        if (i >= 0 && i < wavCount)
            startPlayer(i, loop);
    }

    public static void playMidi(int i, boolean loop) {
        // With three effects loaded, playMidi(1) starts slot 3 + 1 = 4.
        if (i >= 0 && i < midiCount)
            startPlayer(wavCount + i, loop);
    }

    public static void stopPlayback()
    {
        try
        {
            // A value of -1 marks that no player was started.
            if (currentIndex >= 0)
                players[currentIndex].stop();

            currentIndex = -1;
        }
        catch (Exception e) {
        }
    }

    public static void closeAll()
    {
        // Each player has its own try, so one failing close does not skip the rest, and null slots
        // are passed over.
        for (int j = 0; j < wavCount + midiCount; j++)
        {
            try
            {
                if (players[j] != null) {
                    players[j].stop();
                    players[j].setMediaTime(0L);
                    players[j].close();
                }
            }
            catch (Exception exception) {
            }
        }
    }

    private static void startPlayer(int i, boolean loop)
    {
        // Music slots are skipped while music is disabled, effect slots while sound is disabled.
        if (!(i >= wavCount && !musicEnabled
           || i < wavCount && !soundEnabled))
        {
            if (players[i] != null) {
                try {
                    // A request is dropped while the current player is still in the STARTED state.
                    if (currentIndex < 0 || players[currentIndex].getState() != Player.STARTED)
                    {
                        // A loop count of -1 repeats until stopped.
                        if (loop)
                            players[i].setLoopCount(-1);
                        else
                            players[i].setLoopCount(1);

                        // With three effects, slot 3, the first midi, plays at level 60; every
                        // other slot, such as 0 or 4, plays at 40.
                        if (i != wavCount) {
                            ((VolumeControl) players[i].getControl("javax.microedition.media.control.VolumeControl")).setLevel(40);
                        }
                        else {
                            ((VolumeControl) players[i].getControl("javax.microedition.media.control.VolumeControl")).setLevel(60);
                        }
                        players[i].start();
                        // Only a started player is current, for stopPlayback to stop.
                        currentIndex = i;
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
    }
}
