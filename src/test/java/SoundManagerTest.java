/*
 * Checks SoundManager through the midlet: before each test, create captures standard output and
 * builds a new BLIC2007, whose constructor loads two effects and then two music pieces into
 * SoundManager's static players. Tests then play, pause or destroy, and compare the printed play
 * lines, SoundManager.currentIndex and the player states. Because SoundManager's state is static,
 * every test starts from this fresh load, and restore must put the real output back afterwards.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The stand-in player prints what it plays; each test reads those lines and the players' states.
public class SoundManagerTest
{
    /**
     * Kept so restore can put the console back once a test ends.
     */
    private static final PrintStream STDOUT = System.out;
    private ByteArrayOutputStream played;
    private BLIC2007 app;

    @Before
    public void create()
    {
        played = new ByteArrayOutputStream();
        // Autoflush pushes each printed line into the buffer before the test reads it.
        System.setOut(new PrintStream(played, true));
        app = new BLIC2007();
    }

    @After
    public void restore()
    {
        System.setOut(STDOUT);
    }

    private static int state(int i) throws Exception
    {
        // The players array is private, so it is read by reflection; slots 0 and 1 hold the
        // effects and slots 2 and 3 hold the music.
        Field players = SoundManager.class.getDeclaredField("players");
        players.setAccessible(true);
        return ((Player[]) players.get(null))[i].getState();
    }

    @Test
    public void startPlaysFirstMusicLooping() throws Exception
    {
        app.startApp();
        assertEquals("play audio/midi loop -1 level 60\n", played.toString());
        // Music 0 sits at slot 2 because the two effects fill slots 0 and 1.
        assertEquals(2, SoundManager.currentIndex);
        assertEquals(Player.STARTED, state(2));
    }

    @Test
    public void resourceStreamOrNull()
    {
        assertNotNull(app.a("/sound0.wav"));
        assertNull(app.a("/none.wav"));
    }

    @Test
    public void loadPutsMusicAfterEffects() throws Exception
    {
        for (int i = 0; i < 4; i++)
            assertEquals(Player.PREFETCHED, state(i));
        assertTrue(SoundManager.hasMidi());
        // Loading zero music names is expected to leave hasMidi false.
        SoundManager.loadMidi(new String[0], 0, 2);
        assertFalse(SoundManager.hasMidi());
    }

    @Test
    public void playSoundLoopingOrOnce()
    {
        SoundManager.playSound(1, true);
        // Stopping here lets the second effect start; a looping effect prints loop -1 and a single
        // play prints loop 1.
        SoundManager.stopPlayback();
        SoundManager.playSound(0, false);
        assertEquals("play audio/x-wav loop -1 level 40\nplay audio/x-wav loop 1 level 40\n", played.toString());
    }

    @Test
    public void playLaterMusicQuieter()
    {
        SoundManager.playMidi(1, false);
        assertEquals("play audio/midi loop 1 level 40\n", played.toString());
        assertEquals(3, SoundManager.currentIndex);
    }

    @Test
    public void switchesGateSoundAndMusicApart()
    {
        // The expected text holds only the two plays made after sound is turned back on.
        SoundManager.setSoundEnabled(false);
        SoundManager.playSound(0, false);
        SoundManager.playMidi(0, false);
        SoundManager.stopPlayback();
        SoundManager.setSoundEnabled(true);
        SoundManager.setMusicEnabled(false);
        SoundManager.playMidi(0, false);
        SoundManager.playSound(0, false);
        assertEquals("play audio/midi loop 1 level 60\nplay audio/x-wav loop 1 level 40\n", played.toString());
    }

    @Test
    public void pauseStops() throws Exception
    {
        app.startApp();
        app.pauseApp();
        // Pausing is expected to reset the index to -1 and return the started music to PREFETCHED.
        assertEquals(-1, SoundManager.currentIndex);
        assertEquals(Player.PREFETCHED, state(2));
    }

    @Test
    public void destroyClosesAll() throws Exception
    {
        app.startApp();
        app.destroyApp(true);
        for (int i = 0; i < 4; i++)
            assertEquals(Player.CLOSED, state(i));
    }

    @Test
    public void outOfRangePlaysNothing()
    {
        // Index 2 is one past the two effects, and -1 is below them; none of these calls prints or
        // changes the index.
        SoundManager.playSound(2, true);
        SoundManager.playSound(-1, true);
        SoundManager.playMidi(2, true);
        assertEquals("", played.toString());
        assertEquals(-1, SoundManager.currentIndex);
    }

    @Test
    public void startedPlayerBlocksNext() throws Exception
    {
        app.startApp();
        SoundManager.playSound(0, false);
        app.pauseApp();
        assertEquals(Player.PREFETCHED, state(0));
        assertEquals(Player.PREFETCHED, state(2));
    }

    @Test
    public void missingResourceKeepsSlots()
    {
        new SoundManager(app);
        // The name "none" has no resource, so its slot is expected to stay silent while the others
        // still play.
        SoundManager.loadWav(new String[] { "sound0", "none" }, 2, 2);
        SoundManager.loadMidi(new String[] { "music0", "none" }, 2, 2);
        SoundManager.playSound(1, false);
        SoundManager.playSound(0, false);
        SoundManager.stopPlayback();
        SoundManager.playMidi(0, false);
        assertEquals("play audio/x-wav loop 1 level 40\nplay audio/midi loop 1 level 60\n", played.toString());
        assertTrue(SoundManager.hasMidi());
    }
}
