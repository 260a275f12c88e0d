/**
 * Holds one player parsed from a split text row, plus season statistics and offer fields that
 * start at zero or none. addMatch is the one place that changes appearances, the rating totals and
 * all four condition slots; receiveOffer and setBidder record bids, and setFlag keeps bit flags in
 * one int.
 */
final class Player
{

    Player(String fields[])
    {
        id = Integer.parseInt(fields[1]);
        firstName = fields[2];
        lastName = fields[3];
        age = Integer.parseInt(fields[4]);
        position = Integer.parseInt(fields[5]);
        secondPosition = Integer.parseInt(fields[6]);
        style = Integer.parseInt(fields[7]);
        ability = Integer.parseInt(fields[8]);
        value = Integer.parseInt(fields[9]);
        morale = (byte)Integer.parseInt(fields[10]);
        nation = fields[11];
        condition = new short[4];
        condition[0] = 100;
        for(int i = 1; i < 4; i++)
            condition[i] = (short)(9000 + (id * 37 * i) % 1000);
        // -1 marks that no bid has been recorded yet.
        bidder = -1;
    }

    String fullName()
    {
        return (new StringBuffer()).append(firstName).append(" ").append(lastName).toString();
    }

    int styleVariant()
    {
        return position;
    }

    String nationality()
    {
        return nation;
    }

    /**
     * Position 0 gives 0, positions 1 to 3 give 2, 4 to 6 give 3, and 7 or above give 1.
     */
    int statType()
    {
        if(position == 0)
            return 0;
        if(position < 4)
            return 2;
        if(position < 7)
            return 3;
        return 1;
    }

    void receiveOffer(int day, int amount, int team, int context)
    {
        offerDay = day;
        offerAmount = amount;
        bidder = team;
        offerContext = context;
    }

    void setFlag(int bit, boolean on)
    {
        if(on)
            flags |= 1 << bit;
        else
            flags &= ~(1 << bit);
    }

    void setBidder(int team)
    {
        bidder = team;
    }

    /** Adds one match: a rating (x10) and whether he started. */
    void addMatch(int rating, boolean started)
    {
        appearances++;
        if(started)
            starts++;
        ratingTotal += rating;
        // Integer division: ratings 65 and 72 over two matches give 137 / 2 = 68.
        averageRating = ratingTotal / appearances;
        condition[0] = (short)rating;
        // Slot 1 falls by 400 plus five times the rating but stops at 3000; a rating of 70 takes
        // 9370 to 8620.
        condition[1] = (short)Math.max(3000, condition[1] - 400 - rating * 5);
        condition[2] = (short)Math.min(9999, condition[2] + 300);
        condition[3] = (short)(rating * 100);
    }

    int id;
    String firstName;
    String lastName;
    int age;
    int position;
    int secondPosition;
    int style;
    int ability;
    int value;
    byte morale;
    String nation;
    int averageRating;
    int ratingTotal;
    int appearances;
    int starts;
    int goals;
    int assists;
    int tackles;
    int cleanSheets;
    int manOfMatch;
    int yellowCards;
    int redCards;
    short condition[];
    int flags;
    int bidder;
    int offerDay;
    int offerAmount;
    int offerContext;
}
