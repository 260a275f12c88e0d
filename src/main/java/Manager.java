/**
 * Holds one manager's record, parsed from a split text row: index 0 is ignored and indexes 1 to 18
 * fill the fields in order. Field 18 becomes twelve skill flags, which skillCount totals.
 */
final class Manager
{

    Manager(String fields[])
    {
        name = fields[1];
        // Number fields go through Integer.parseInt, so a missing or non-numeric field throws; the
        // short casts keep only the low 16 bits of larger values.
        age = (short)Integer.parseInt(fields[2]);
        salary = Integer.parseInt(fields[3]);
        tactic = Integer.parseInt(fields[4]);
        formation = Integer.parseInt(fields[5]);
        mediaSupport = Integer.parseInt(fields[6]);
        fanSupport = Integer.parseInt(fields[7]);
        boardSupport = Integer.parseInt(fields[8]);
        squadSupport = Integer.parseInt(fields[9]);
        wealth = Integer.parseInt(fields[10]);
        transferProfit = Integer.parseInt(fields[11]);
        awards = Integer.parseInt(fields[12]);
        matches = (short)Integer.parseInt(fields[13]);
        wins = (short)Integer.parseInt(fields[14]);
        draws = (short)Integer.parseInt(fields[15]);
        losses = (short)Integer.parseInt(fields[16]);
        goalDifference = (short)Integer.parseInt(fields[17]);
        skills = new boolean[12];
        // Field 18 needs at least twelve characters; only '1' sets a flag, so "101000000000" gives
        // skills 0 and 2 and a skillCount of 2.
        for(int i = 0; i < 12; i++)
            skills[i] = fields[18].charAt(i) == '1';
    }

    int skillCount()
    {
        int count = 0;
        for(int j = 0; j < 12; j++)
            if(skills[j])
                count++;

        return count;
    }

    String name;
    short age;
    int salary;
    int tactic;
    int formation;
    int mediaSupport;
    int fanSupport;
    int boardSupport;
    int squadSupport;
    int wealth;
    int transferProfit;
    int awards;
    short matches;
    short wins;
    short draws;
    short losses;
    short goalDifference;
    boolean skills[];
}
