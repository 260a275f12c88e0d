import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest extends GameTestBase
{
    @Test
    public void menuShowsTeamWeekAndItems()
    {
        String s = screen();
        assertTrue(s, s.contains(league.teams[league.playerTeam].name));
        assertTrue(s, s.contains("\u8D5B\u5B632026, \u5468\u6570 1"));
        assertTrue(s, s.contains("\u7EE7\u7EED"));
        for(int i = 0; i < 14; i++)
            press(Canvas.DOWN);
        s = screen();
        assertTrue(s, s.contains("\u5173\u6CE8\u540D\u5355"));
    }
}
