/*
 * Keeps a team's messages in posting order, each stored as an Object[] of an int[] {type, amount,
 * id, extra}, the text and the subject; text(index) reads the second of these.
 */
import java.util.Vector;

final class Inbox
{

    /** Type 0 is a message to the user; type 5 an offer to a club from team text for player subject. */
    void post(int type, String text, String subject, int amount, int id, int extra)
    {
        messages.addElement(new Object[] {
            new int[] {
                type, amount, id, extra
            }, text, subject
        });
    }

    int size()
    {
        return messages.size();
    }

    String text(int index)
    {
        return (String)((Object[])messages.elementAt(index))[1];
    }

    final Vector messages = new Vector();
}
