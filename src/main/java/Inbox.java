import java.util.Vector;

final class Inbox
{

    /** Type 0 is a message to the user, s its text; type 5 an offer to a club from team s for player s1. */
    void post(int i, String s, String s1, int j, int k, int l)
    {
        messages.addElement(new Object[] {
            new int[] {
                i, j, k, l
            }, s, s1
        });
    }

    int size()
    {
        return messages.size();
    }

    String text(int i)
    {
        return (String)((Object[])messages.elementAt(i))[1];
    }

    final Vector messages = new Vector();
}
