final class PlayerList
{

    PlayerList(int i)
    {
        ids = new int[i];
        sources = new int[i];
        thirds = new int[i];
        for(int j = 0; j < i; j++)
            sources[j] = -1;

    }

    int[] entry(int i)
    {
        if(i >= count)
            return new int[] {
                -1, -1, -1
            };
        else
            return new int[] {
                ids[i], sources[i], thirds[i]
            };
    }

    void add(int i, int j, int k)
    {
        if(count == ids.length)
            return;
        ids[count] = i;
        sources[count] = j;
        thirds[count] = k;
        count++;
    }

    int find(int i, int j)
    {
        for(int k = 0; k < count; k++)
            if(sources[k] == i && ids[k] == j)
                return k;

        return -1;
    }

    boolean contains(int i, int j)
    {
        return find(i, j) != -1;
    }

    void remove(int i, int j)
    {
        int k = find(i, j);
        if(k == -1)
            return;
        count--;
        for(; k < count; k++)
        {
            ids[k] = ids[k + 1];
            sources[k] = sources[k + 1];
            thirds[k] = thirds[k + 1];
        }

        sources[count] = -1;
    }

    int count;
    final int ids[];
    final int sources[];
    final int thirds[];
}
