/**
 * Fixed-capacity list of (id, source, third) triples in three parallel arrays, found by the source
 * and id pair. add drops entries once full, remove shifts later entries down so they stay packed
 * and in insertion order, and entry returns a fresh copy, all -1 past the count.
 */
final class PlayerList
{

    PlayerList(int capacity)
    {
        ids = new int[capacity];
        sources = new int[capacity];
        thirds = new int[capacity];
        for(int j = 0; j < capacity; j++)
            sources[j] = -1;

    }

    int[] entry(int index)
    {
        if(index >= count)
            return new int[] {
                -1, -1, -1
            };
        else
            return new int[] {
                ids[index], sources[index], thirds[index]
            };
    }

    void add(int id, int source, int third)
    {
        if(count == ids.length)
            return;
        ids[count] = id;
        sources[count] = source;
        thirds[count] = third;
        count++;
    }

    int find(int source, int id)
    {
        for(int k = 0; k < count; k++)
            if(sources[k] == source && ids[k] == id)
                return k;

        return -1;
    }

    boolean contains(int source, int id)
    {
        return find(source, id) != -1;
    }

    void remove(int source, int id)
    {
        int index = find(source, id);
        if(index == -1)
            return;
        count--;
        // find returns the first matching pair, so one call removes only one of several
        // duplicates.
        for(; index < count; index++)
        {
            ids[index] = ids[index + 1];
            sources[index] = sources[index + 1];
            thirds[index] = thirds[index + 1];
        }

        sources[count] = -1;
    }

    int count;
    final int ids[];
    final int sources[];
    final int thirds[];
}
