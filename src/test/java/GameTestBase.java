/*
 * Base for the UI tests. The first test in a JVM launches the MIDlet in headless MicroEmulator on
 * its own thread and polls until it and its menu exist. Tests then drive the shown canvas by
 * calling its public keyPressed and paint handlers through reflection. They call settle after each
 * key so that assertions run after the display's queued work.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the MIDlet once per JVM in headless MicroEmulator; each test gets a new league and menu. */
public abstract class GameTestBase
{
    static ManagerMidlet app;
    GameMidlet game;
    League league;

    @Before
    public void startGame() throws Exception
    {
        if(app == null)
        {
            new Thread(() -> Headless.main(new String[] {"--appclassloader", "system", "ManagerMidlet"})).start();
            // Polls up to 200 times at 50 ms, about ten seconds, reading the current MIDlet from
            // the emulator bridge.
            for(int i = 0; i < 200 && (app == null || app.menu == null); i++)
            {
                Thread.sleep(50);
                app = (ManagerMidlet)MIDletBridge.getCurrentMIDlet();
            }
        }
        // Replacing league and menu on the shared MIDlet keeps one test's state from reaching the
        // next.
        league = app.league = new League();
        game = app.menu = new GameMidlet(app);
        app.display.setCurrent(game);
        settle();
    }

    /** Waits until the display has carried out what the last call asked of it. */
    static void settle()
    {
        final Object done[] = new Object[1];
        // callSerially runs after pending display events, so once it has run, earlier requests are
        // done; the wait is capped at about one second.
        app.display.callSerially(() -> done[0] = "");
        for(int i = 0; i < 200 && done[0] == null; i++)
            try
            {
                Thread.sleep(5);
            }
            catch(InterruptedException e)
            {
            }
    }

    /** Presses a game action (Canvas.UP, FIRE ...) on the shown canvas. */
    void press(int action)
    {
        // getKeyCode turns the game action into this device's key code, so tests need no fixed key
        // layout.
        key(((Canvas)current()).getKeyCode(action));
    }

    /** Presses a raw key (-6 left soft key, -7 right soft key) on the shown canvas. */
    void key(int code)
    {
        call("keyPressed", int.class, Integer.valueOf(code));
        settle();
    }

    /** Calls a canvas's public handler, as the host does. */
    void call(String name, Class type, Object arg)
    {
        try
        {
            // getMethod finds public methods only, inherited ones included, on the runtime class.
            current().getClass().getMethod(name, type).invoke(current(), arg);
        }
        catch(java.lang.reflect.InvocationTargetException e)
        {
            // The handler's own exception is rethrown without the reflection wrapper, so a failing
            // test shows it directly.
            throw new RuntimeException(e.getCause());
        }
        catch(ReflectiveOperationException e)
        {
            throw new RuntimeException(e);
        }
    }

    Displayable current()
    {
        return app.display.getCurrent();
    }

    /** Opens main menu item i. */
    void openItem(int i)
    {
        // Resetting the cursor makes i an absolute item index, not an offset from the last
        // selection.
        game.cursor = 0;
        for(int k = 0; k < i; k++)
            press(Canvas.DOWN);
        press(Canvas.FIRE);
    }

    /** Paints the shown canvas and returns every string it drew, one per line. */
    String screen()
    {
        TextGraphics g = new TextGraphics();
        call("paint", Graphics.class, g);
        return g.text.toString();
    }

    /** Passes drawing on to an image's Graphics and keeps each string drawn. */
    static class TextGraphics extends Graphics
    {
        StringBuffer text = new StringBuffer();
        /**
         * Drawing still reaches a real 176 by 208 off-screen image, so getFont returns a working
         * font during paint.
         */
        Graphics g = Image.createImage(176, 208).getGraphics();

        public void drawString(String s, int x, int y, int anchor)
        {
            text.append(s).append('\n');
            g.drawString(s, x, y, anchor);
        }

        public void setFont(Font f)
        {
            g.setFont(f);
        }

        public Font getFont()
        {
            return g.getFont();
        }

        public void setColor(int c)
        {
            g.setColor(c);
        }

        public void setColor(int r, int gr, int b)
        {
            g.setColor(r, gr, b);
        }

        public void fillRect(int x, int y, int w, int h)
        {
            g.fillRect(x, y, w, h);
        }

        public void drawRect(int x, int y, int w, int h)
        {
            g.drawRect(x, y, w, h);
        }

        public void drawLine(int x, int y, int x1, int y1)
        {
            g.drawLine(x, y, x1, y1);
        }

        public void fillTriangle(int x, int y, int x1, int y1, int x2, int y2)
        {
            g.fillTriangle(x, y, x1, y1, x2, y2);
        }

        public void setStrokeStyle(int style)
        {
            g.setStrokeStyle(style);
        }
    }
}
