/*
 * Entry point the host drives: the first startApp builds the display handle, league and menu once,
 * and every later start, such as after a pause, shows the same menu again.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the host starts: loads the league once and shows the main menu.
 */
public final class ManagerMidlet extends MIDlet
{

    protected void startApp()
    {
        if(league == null)
        {
            display = Display.getDisplay(this);
            league = new League();
            menu = new GameMidlet(this);
        }
        display.setCurrent(menu);
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }

    Display display;
    League league;
    GameMidlet menu;
}
