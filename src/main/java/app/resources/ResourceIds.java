/*
 * Pairs lookup arrays with position constants. Reading Styleable_N[Styleable_N_Index_K] gives the
 * id at position K of that array, and each constant's value equals the K in its own name. Every
 * member is a public static final field set in its declaration, with no methods or other state.
 * The constants for one array are interleaved with those of other arrays rather than grouped, and
 * many arrays, such as Styleable_1 and Styleable_19, have no constants at all. A constant records
 * only a position and knows nothing of the id there, so any change to an array's contents or order
 * must be matched by its constants.
 */
package app.resources;

/*
 * Styleable attribute tables. Each Styleable_N array lists attribute resource ids,
 * and each Styleable_N_Index_K constant is the position K of an attribute within Styleable_N.
 */
public final class ResourceIds {
    /**
     * Styleable_20 has 12 entries, positions 0 through 11, and its constants cover every one of
     * them. For example, Styleable_20[Styleable_20_Index_3] is Styleable_20[3], the fourth entry,
     * 2130903123. The ids in Styleable_20 are in ascending order. A new id placed in sorted order
     * would land mid-array and move every later entry up by one position, so each constant from
     * that point on would have to rise by one.
     */
    public static final int Styleable_20_Index_3 = 3;
    /**
     * Styleable_29 has 42 entries, positions 0 through 41. Its constants cover 0 through 37 and 39
     * through 41; position 38, which holds 2130903999, has no Index constant in this class. For
     * example, Styleable_29_Index_11 is 11. Counting seven ids at positions 0 to 6, then
     * 2130903207, 2130903208, 2130903212, 2130903213 and 2130903216 at positions 7 to 11, gives
     * Styleable_29[11] = 2130903216.
     */
    public static final int Styleable_29_Index_11 = 11;
    /**
     * Styleable_74 has 22 entries, positions 0 through 21. Its constants name 0 through 16 and 19
     * through 21, but not 17 or 18. Those two positions hold 2130903991 and 2130903999, the pair
     * that makes up all of Styleable_83. For example, Styleable_74[12] is 2130903563, while any
     * index of 22 or more throws ArrayIndexOutOfBoundsException.
     */
    public static final int Styleable_74_Index_12 = 12;
    /**
     * Styleable_128 has 16 entries, positions 0 through 15, and its constants name only 0 through
     * 10, 12 and 14. Position 14 holds 2130904114 and position 12 holds 2130903521. Both ids also
     * appear in Styleable_18, at positions 20 and 16, so these constants reach them only when
     * applied to Styleable_128.
     */
    public static final int Styleable_128_Index_14 = 14;
    /**
     * Styleable_130 is the largest array that has index constants, with 67 entries at positions 0
     * through 66. Its constants cover 0 through 56 and 59 through 66; positions 57 and 58 hold
     * 2130903991 and 2130903999 and have no constant. For example, Styleable_130_Index_48 is 48.
     * The consecutive run 2130903919 to 2130903923 starts at position 46, so Styleable_130[48] =
     * 2130903921.
     */
    public static final int Styleable_130_Index_48 = 48;
    public static final int Styleable_20_Index_4 = 4;
    public static final int Styleable_29_Index_12 = 12;
    public static final int Styleable_74_Index_13 = 13;
    public static final int Styleable_130_Index_49 = 49;
    public static final int Styleable_20_Index_5 = 5;
    public static final int Styleable_29_Index_13 = 13;
    /**
     * Styleable_48 holds {2130903130, 2130903131}, and Styleable_50 holds only 2130903130.
     * Styleable_48_Index_0 and Styleable_50_Index_0 are therefore both 0, and each reaches
     * 2130903130 through its own array. Styleable_48_Index_1 is valid only for Styleable_48,
     * because Styleable_50 has length 1.
     */
    public static final int Styleable_48_Index_0 = 0;
    public static final int Styleable_74_Index_14 = 14;
    /**
     * Styleable_85 and Styleable_86 each hold 3 ids and differ only at position 0: 16843958 in
     * Styleable_85 and 16842804 in Styleable_86. Positions 1 and 2 hold 16844159 and 2130903706 in
     * both arrays. So _Index_1 and _Index_2 reach the same id whichever of the two arrays they are
     * applied to, while _Index_0 does not.
     */
    public static final int Styleable_85_Index_0 = 0;
    /**
     * Styleable_129 holds one id, 2130904164, so 0 is its only valid position and
     * Styleable_129_Index_0 is its only constant. The same holds for Styleable_50, Styleable_107
     * and Styleable_112, whose single constants are also all 0.
     */
    public static final int Styleable_129_Index_0 = 0;
    public static final int Styleable_130_Index_50 = 50;
    public static final int Styleable_20_Index_6 = 6;
    public static final int Styleable_29_Index_14 = 14;
    public static final int Styleable_48_Index_1 = 1;
    public static final int Styleable_74_Index_15 = 15;
    public static final int Styleable_85_Index_1 = 1;
    /**
     * A constant stores a bare position, not the array it belongs to. Styleable_112_Index_0 and
     * Styleable_129_Index_0 are both 0. Applying one array's constant to another array therefore
     * compiles and runs without error and returns whatever that array holds at the position:
     * Styleable_112[0] is 2130903137 and Styleable_129[0] is 2130904164.
     */
    public static final int Styleable_112_Index_0 = 0;
    public static final int Styleable_130_Index_51 = 51;
    public static final int Styleable_20_Index_7 = 7;
    public static final int Styleable_29_Index_15 = 15;
    public static final int Styleable_74_Index_16 = 16;
    public static final int Styleable_85_Index_2 = 2;
    /**
     * Styleable_130 starts with seven lower ids at positions 0 through 6, beginning with 16842766
     * at position 0, and then continues in runs of consecutive ids. The first run fills positions
     * 7 through 17 with 2130903152 through 2130903162, so within that run position K holds
     * 2130903145 + K. For K = 10 that gives 2130903155. The run breaks at position 18, which jumps
     * to 2130903350.
     */
    public static final int Styleable_130_Index_0 = 0;
    public static final int Styleable_130_Index_52 = 52;
    public static final int Styleable_20_Index_8 = 8;
    public static final int Styleable_29_Index_16 = 16;
    public static final int Styleable_74_Index_19 = 19;
    public static final int Styleable_130_Index_1 = 1;
    public static final int Styleable_130_Index_53 = 53;
    public static final int Styleable_20_Index_9 = 9;
    public static final int Styleable_29_Index_17 = 17;
    public static final int Styleable_50_Index_0 = 0;
    public static final int Styleable_74_Index_20 = 20;
    public static final int Styleable_86_Index_0 = 0;
    /**
     * Styleable_114 has 10 entries, with a constant for every position 0 through 9. Its ids run
     * 2130903339 through 2130903343 and then 2130903345 through 2130903349, skipping 2130903344.
     * Position 5 therefore holds 2130903345, not 2130903344. The skipped id sits at position 8 of
     * Styleable_74, where Styleable_74_Index_8 reaches it.
     */
    public static final int Styleable_114_Index_0 = 0;
    public static final int Styleable_130_Index_2 = 2;
    public static final int Styleable_130_Index_54 = 54;
    public static final int Styleable_20_Index_10 = 10;
    public static final int Styleable_29_Index_18 = 18;
    public static final int Styleable_74_Index_21 = 21;
    public static final int Styleable_86_Index_1 = 1;
    public static final int Styleable_114_Index_1 = 1;
    public static final int Styleable_130_Index_3 = 3;
    public static final int Styleable_130_Index_55 = 55;
    public static final int Styleable_20_Index_11 = 11;
    public static final int Styleable_29_Index_19 = 19;
    public static final int Styleable_86_Index_2 = 2;
    public static final int Styleable_114_Index_2 = 2;
    public static final int Styleable_130_Index_4 = 4;
    public static final int Styleable_130_Index_56 = 56;
    public static final int Styleable_29_Index_20 = 20;
    /**
     * Styleable_75 holds {2130903205, 2130903988, 2130904018} at positions 0 through 2. Its last
     * two ids also appear in Styleable_30, at positions 4 and 6. Styleable_75_Index_1 and
     * Styleable_75_Index_2 do not locate them there, and Styleable_30 has no index constants in
     * this class.
     */
    public static final int Styleable_75_Index_0 = 0;
    public static final int Styleable_114_Index_3 = 3;
    public static final int Styleable_130_Index_5 = 5;
    public static final int Styleable_130_Index_59 = 59;
    public static final int Styleable_29_Index_21 = 21;
    public static final int Styleable_75_Index_1 = 1;
    public static final int Styleable_114_Index_4 = 4;
    public static final int Styleable_130_Index_6 = 6;
    public static final int Styleable_130_Index_60 = 60;
    public static final int Styleable_29_Index_22 = 22;
    /**
     * Styleable_54 holds three ids, {16843017, 16843264, 2130903533}, and its three constants 0, 1
     * and 2 cover them in order. For example, Styleable_54[2] is 2130903533.
     */
    public static final int Styleable_54_Index_0 = 0;
    public static final int Styleable_75_Index_2 = 2;
    public static final int Styleable_114_Index_5 = 5;
    public static final int Styleable_130_Index_7 = 7;
    public static final int Styleable_130_Index_61 = 61;
    /**
     * Styleable_23 holds {16843072, 2130903596}, and Styleable_23_Index_0 and Styleable_23_Index_1
     * reach them in that order. 16843072 also appears at position 1 of Styleable_27, where index 0
     * would instead give 16843071.
     */
    public static final int Styleable_23_Index_0 = 0;
    public static final int Styleable_29_Index_23 = 23;
    public static final int Styleable_54_Index_1 = 1;
    public static final int Styleable_114_Index_6 = 6;
    public static final int Styleable_130_Index_8 = 8;
    public static final int Styleable_130_Index_62 = 62;
    public static final int Styleable_23_Index_1 = 1;
    public static final int Styleable_29_Index_24 = 24;
    public static final int Styleable_54_Index_2 = 2;
    /**
     * Styleable_76 has 10 entries, positions 0 through 9, but its constants name only 1, 2, 3, 4,
     * 6, 7, 8 and 9. Position 0 holds 16843277 and position 5 holds 2130903896, and neither has a
     * constant. For example, Styleable_76_Index_1 reaches 2130903370 and Styleable_76_Index_6
     * reaches 2130903955.
     */
    public static final int Styleable_76_Index_1 = 1;
    public static final int Styleable_114_Index_7 = 7;
    public static final int Styleable_130_Index_9 = 9;
    public static final int Styleable_130_Index_63 = 63;
    public static final int Styleable_29_Index_25 = 25;
    public static final int Styleable_76_Index_2 = 2;
    public static final int Styleable_114_Index_8 = 8;
    public static final int Styleable_130_Index_10 = 10;
    public static final int Styleable_130_Index_64 = 64;
    /**
     * Styleable_24 has 22 entries, with constants for positions 0 through 20; position 21, holding
     * 2130903999, has none. Its positions 13 through 19 hold exactly the seven ids of Styleable_60
     * in the same order. So an id at Styleable_24 position K sits at Styleable_60 position K - 13.
     * For example, Styleable_24_Index_16 reaches 2130903909, which is Styleable_60[3].
     */
    public static final int Styleable_24_Index_0 = 0;
    public static final int Styleable_29_Index_26 = 26;
    public static final int Styleable_76_Index_3 = 3;
    public static final int Styleable_114_Index_9 = 9;
    public static final int Styleable_130_Index_11 = 11;
    public static final int Styleable_130_Index_65 = 65;
    public static final int Styleable_24_Index_1 = 1;
    public static final int Styleable_29_Index_27 = 27;
    public static final int Styleable_76_Index_4 = 4;
    public static final int Styleable_130_Index_12 = 12;
    public static final int Styleable_130_Index_66 = 66;
    public static final int Styleable_24_Index_2 = 2;
    public static final int Styleable_29_Index_28 = 28;
    public static final int Styleable_76_Index_6 = 6;
    public static final int Styleable_130_Index_13 = 13;
    public static final int Styleable_24_Index_3 = 3;
    public static final int Styleable_29_Index_29 = 29;
    public static final int Styleable_76_Index_7 = 7;
    public static final int Styleable_130_Index_14 = 14;
    /**
     * Styleable_131 holds {16842804, 2130903441, 2130903442}. The id 16842804 also opens
     * Styleable_18, Styleable_29, Styleable_86 and Styleable_133. So Styleable_131_Index_0,
     * Styleable_29_Index_0 and Styleable_86_Index_0 all equal 0, and each reaches that same id in
     * its own array.
     */
    public static final int Styleable_131_Index_0 = 0;
    public static final int Styleable_24_Index_4 = 4;
    public static final int Styleable_29_Index_30 = 30;
    public static final int Styleable_76_Index_8 = 8;
    public static final int Styleable_130_Index_15 = 15;
    public static final int Styleable_131_Index_1 = 1;
    public static final int Styleable_24_Index_5 = 5;
    public static final int Styleable_29_Index_31 = 31;
    public static final int Styleable_76_Index_9 = 9;
    /**
     * Styleable_118 has 10 entries, with a constant for every position 0 through 9. Positions 8
     * and 9 hold 2130903991 and 2130903999, the same pair that has no constants in Styleable_74 or
     * Styleable_130. Here, Styleable_118_Index_8 and Styleable_118_Index_9 do reach them.
     */
    public static final int Styleable_118_Index_0 = 0;
    public static final int Styleable_130_Index_16 = 16;
    public static final int Styleable_131_Index_2 = 2;
    public static final int Styleable_24_Index_6 = 6;
    public static final int Styleable_29_Index_32 = 32;
    /**
     * Styleable_98 holds five ids at positions 0 through 4, with a constant for each. Its last
     * entry, 2130903991, is reached by Styleable_98_Index_4, which is 4.
     */
    public static final int Styleable_98_Index_0 = 0;
    public static final int Styleable_118_Index_1 = 1;
    public static final int Styleable_130_Index_17 = 17;
    public static final int Styleable_24_Index_7 = 7;
    public static final int Styleable_29_Index_33 = 33;
    /**
     * Styleable_77 has 10 entries and constants 0 through 9. Its first four ids, 16843191 through
     * 16843194, also sit at positions 1 through 4 of Styleable_74. So for K from 0 to 3, the id at
     * Styleable_77 position K is the id at Styleable_74 position K + 1. For example,
     * Styleable_77_Index_0 and Styleable_74_Index_1 both reach 16843191.
     */
    public static final int Styleable_77_Index_0 = 0;
    public static final int Styleable_98_Index_1 = 1;
    public static final int Styleable_118_Index_2 = 2;
    public static final int Styleable_130_Index_18 = 18;
    public static final int Styleable_24_Index_8 = 8;
    public static final int Styleable_29_Index_34 = 34;
    public static final int Styleable_77_Index_1 = 1;
    public static final int Styleable_98_Index_2 = 2;
    public static final int Styleable_118_Index_3 = 3;
    public static final int Styleable_130_Index_19 = 19;
    public static final int Styleable_24_Index_9 = 9;
    public static final int Styleable_29_Index_35 = 35;
    public static final int Styleable_77_Index_2 = 2;
    public static final int Styleable_98_Index_3 = 3;
    public static final int Styleable_118_Index_4 = 4;
    public static final int Styleable_130_Index_20 = 20;
    public static final int Styleable_24_Index_10 = 10;
    public static final int Styleable_29_Index_36 = 36;
    public static final int Styleable_77_Index_3 = 3;
    public static final int Styleable_98_Index_4 = 4;
    public static final int Styleable_118_Index_5 = 5;
    public static final int Styleable_130_Index_21 = 21;
    public static final int Styleable_24_Index_11 = 11;
    public static final int Styleable_29_Index_37 = 37;
    public static final int Styleable_77_Index_4 = 4;
    public static final int Styleable_118_Index_6 = 6;
    public static final int Styleable_130_Index_22 = 22;
    public static final int Styleable_24_Index_12 = 12;
    public static final int Styleable_29_Index_39 = 39;
    public static final int Styleable_77_Index_5 = 5;
    /**
     * Styleable_99 has 14 entries, positions 0 through 13, with a constant for each. Position 11
     * holds 2130903619, the same id as the last entry of Styleable_77, which Styleable_77_Index_9
     * reaches there.
     */
    public static final int Styleable_99_Index_0 = 0;
    public static final int Styleable_118_Index_7 = 7;
    public static final int Styleable_130_Index_23 = 23;
    public static final int Styleable_24_Index_13 = 13;
    public static final int Styleable_29_Index_40 = 40;
    public static final int Styleable_77_Index_6 = 6;
    public static final int Styleable_99_Index_1 = 1;
    public static final int Styleable_118_Index_8 = 8;
    public static final int Styleable_130_Index_24 = 24;
    public static final int Styleable_24_Index_14 = 14;
    public static final int Styleable_29_Index_41 = 41;
    public static final int Styleable_77_Index_7 = 7;
    public static final int Styleable_99_Index_2 = 2;
    public static final int Styleable_118_Index_9 = 9;
    public static final int Styleable_130_Index_25 = 25;
    public static final int Styleable_24_Index_15 = 15;
    public static final int Styleable_77_Index_8 = 8;
    public static final int Styleable_99_Index_3 = 3;
    public static final int Styleable_130_Index_26 = 26;
    public static final int Styleable_24_Index_16 = 16;
    public static final int Styleable_77_Index_9 = 9;
    public static final int Styleable_99_Index_4 = 4;
    public static final int Styleable_130_Index_27 = 27;
    public static final int Styleable_24_Index_17 = 17;
    public static final int Styleable_99_Index_5 = 5;
    public static final int Styleable_130_Index_28 = 28;
    public static final int Styleable_24_Index_18 = 18;
    /**
     * Styleable_32 holds {2130903246, 2130903249}, and both positions have constants.
     */
    public static final int Styleable_32_Index_0 = 0;
    /**
     * Styleable_73 has six entries, positions 0 through 5, all with constants. From position 2 on,
     * its ids are consecutive, 2130904012 through 2130904015, so position K for K from 2 to 5
     * holds 2130904010 + K.
     */
    public static final int Styleable_73_Index_0 = 0;
    public static final int Styleable_99_Index_6 = 6;
    public static final int Styleable_130_Index_29 = 29;
    public static final int Styleable_24_Index_19 = 19;
    public static final int Styleable_32_Index_1 = 1;
    public static final int Styleable_73_Index_1 = 1;
    /**
     * Styleable_79 has 11 entries, positions 0 through 10, and its constants name every position
     * except 5. Position 5 holds 2130903179, which is position 0 of Styleable_82. Position 10
     * holds 2130904253, which is position 1 of Styleable_82. Styleable_82 repeats these two ids
     * and has its own constants, 0 and 1.
     */
    public static final int Styleable_79_Index_0 = 0;
    public static final int Styleable_99_Index_7 = 7;
    public static final int Styleable_130_Index_30 = 30;
    public static final int Styleable_24_Index_20 = 20;
    public static final int Styleable_73_Index_2 = 2;
    public static final int Styleable_79_Index_1 = 1;
    public static final int Styleable_99_Index_8 = 8;
    public static final int Styleable_130_Index_31 = 31;
    /**
     * Styleable_33 holds {2130903247, 2130903760, 2130903989}. Its middle id is the only entry of
     * Styleable_107. So Styleable_33_Index_1 reaches it here, while Styleable_107_Index_0, which
     * is 0, reaches it in that array.
     */
    public static final int Styleable_33_Index_0 = 0;
    public static final int Styleable_73_Index_3 = 3;
    public static final int Styleable_79_Index_2 = 2;
    public static final int Styleable_99_Index_9 = 9;
    public static final int Styleable_130_Index_32 = 32;
    public static final int Styleable_33_Index_1 = 1;
    public static final int Styleable_73_Index_4 = 4;
    public static final int Styleable_79_Index_3 = 3;
    public static final int Styleable_99_Index_10 = 10;
    public static final int Styleable_130_Index_33 = 33;
    public static final int Styleable_33_Index_2 = 2;
    public static final int Styleable_73_Index_5 = 5;
    public static final int Styleable_79_Index_4 = 4;
    public static final int Styleable_99_Index_11 = 11;
    public static final int Styleable_130_Index_34 = 34;
    /**
     * Styleable_13 holds three consecutive ids, 2130903699, 2130903700 and 2130903701, so position
     * K holds 2130903699 + K. For example, Styleable_13_Index_2 reaches 2130903701.
     */
    public static final int Styleable_13_Index_0 = 0;
    public static final int Styleable_79_Index_6 = 6;
    public static final int Styleable_99_Index_12 = 12;
    public static final int Styleable_130_Index_35 = 35;
    public static final int Styleable_13_Index_1 = 1;
    /**
     * Styleable_74_Index_0 reaches 16842964, which also opens Styleable_11 and Styleable_138. The
     * other two ids of Styleable_138, 2130903118 and 2130903119, sit at positions 6 and 7 of
     * Styleable_74. So the same id can be at position 1 in one array and at position 6 in another.
     */
    public static final int Styleable_74_Index_0 = 0;
    public static final int Styleable_79_Index_7 = 7;
    public static final int Styleable_99_Index_13 = 13;
    /**
     * Styleable_128 starts with six ids at positions 0 through 5. Styleable_29 also holds two of
     * them: 16842901 at position 1 and 16842904 at position 2, while here they are at positions 0
     * and 3.
     */
    public static final int Styleable_128_Index_0 = 0;
    public static final int Styleable_130_Index_36 = 36;
    public static final int Styleable_13_Index_2 = 2;
    public static final int Styleable_29_Index_0 = 0;
    public static final int Styleable_74_Index_1 = 1;
    public static final int Styleable_79_Index_8 = 8;
    public static final int Styleable_128_Index_1 = 1;
    public static final int Styleable_130_Index_37 = 37;
    public static final int Styleable_29_Index_1 = 1;
    public static final int Styleable_74_Index_2 = 2;
    public static final int Styleable_79_Index_9 = 9;
    public static final int Styleable_128_Index_2 = 2;
    public static final int Styleable_130_Index_38 = 38;
    public static final int Styleable_29_Index_2 = 2;
    public static final int Styleable_74_Index_3 = 3;
    public static final int Styleable_79_Index_10 = 10;
    public static final int Styleable_128_Index_3 = 3;
    public static final int Styleable_130_Index_39 = 39;
    public static final int Styleable_29_Index_3 = 3;
    public static final int Styleable_74_Index_4 = 4;
    public static final int Styleable_128_Index_4 = 4;
    public static final int Styleable_130_Index_40 = 40;
    public static final int Styleable_29_Index_4 = 4;
    public static final int Styleable_74_Index_5 = 5;
    public static final int Styleable_128_Index_5 = 5;
    public static final int Styleable_130_Index_41 = 41;
    public static final int Styleable_29_Index_5 = 5;
    public static final int Styleable_74_Index_6 = 6;
    public static final int Styleable_128_Index_6 = 6;
    public static final int Styleable_130_Index_42 = 42;
    public static final int Styleable_29_Index_6 = 6;
    public static final int Styleable_74_Index_7 = 7;
    /**
     * Styleable_82 holds {2130903179, 2130904253}, and its two constants reach them at positions 0
     * and 1. 2130904253 is also the only entry of Styleable_125, which has no constants in this
     * class.
     */
    public static final int Styleable_82_Index_0 = 0;
    public static final int Styleable_128_Index_7 = 7;
    public static final int Styleable_130_Index_43 = 43;
    public static final int Styleable_29_Index_7 = 7;
    public static final int Styleable_74_Index_8 = 8;
    public static final int Styleable_82_Index_1 = 1;
    public static final int Styleable_128_Index_8 = 8;
    public static final int Styleable_130_Index_44 = 44;
    /**
     * Styleable_20_Index_0 reaches 2130903110, the smallest id in Styleable_20. Styleable_20 ends
     * with the pair 2130904255 and 2130904256 at positions 10 and 11, which Styleable_20_Index_10
     * and Styleable_20_Index_11 reach.
     */
    public static final int Styleable_20_Index_0 = 0;
    public static final int Styleable_29_Index_8 = 8;
    public static final int Styleable_74_Index_9 = 9;
    public static final int Styleable_107_Index_0 = 0;
    public static final int Styleable_128_Index_9 = 9;
    public static final int Styleable_130_Index_45 = 45;
    public static final int Styleable_20_Index_1 = 1;
    public static final int Styleable_29_Index_9 = 9;
    public static final int Styleable_74_Index_10 = 10;
    /**
     * Styleable_83 consists only of 2130903991 and 2130903999, at positions 0 and 1. The same two
     * ids sit at positions 20 and 21 of Styleable_24, 37 and 38 of Styleable_29, 17 and 18 of
     * Styleable_74, 8 and 9 of Styleable_118, and 57 and 58 of Styleable_130.
     */
    public static final int Styleable_83_Index_0 = 0;
    public static final int Styleable_128_Index_10 = 10;
    public static final int Styleable_130_Index_46 = 46;
    public static final int Styleable_20_Index_2 = 2;
    public static final int Styleable_29_Index_10 = 10;
    public static final int Styleable_74_Index_11 = 11;
    public static final int Styleable_83_Index_1 = 1;
    /**
     * Styleable_128_Index_12 is declared far from Styleable_128_Index_14, which comes near the top
     * of the class. Before changing Styleable_128, search for every Styleable_128_Index_ name to
     * find all its positions.
     */
    public static final int Styleable_128_Index_12 = 12;
    public static final int Styleable_130_Index_47 = 47;
    /**
     * Styleable_1 has 29 ids and no index constants in this class. Six of its ids, 2130903322
     * through 2130903327, also appear in Styleable_132, at positions 5 through 10 there, while
     * here they are at positions 3 through 8.
     */
    public static final int[] Styleable_1 = new int[]{2130903109, 2130903116, 2130903117, 2130903322, 2130903323, 2130903324, 2130903325, 2130903326, 2130903327, 2130903365, 2130903384, 2130903396, 2130903427, 2130903542, 2130903549, 2130903555, 2130903556, 2130903560, 2130903580, 2130903602, 2130903724, 2130903891, 2130903939, 2130903946, 2130903947, 2130904062, 2130904066, 2130904201, 2130904215};
    /**
     * Styleable_2 holds a single id, 16842931, which is also the first entry of Styleable_43,
     * Styleable_68 and Styleable_101.
     */
    public static final int[] Styleable_2 = new int[]{16842931};
    public static final int[] Styleable_3 = new int[]{16843071};
    /**
     * Styleable_4 has length 0: any index into it throws ArrayIndexOutOfBoundsException, and a
     * loop over it runs zero times. Styleable_14 is another empty array and a separate object from
     * this one.
     */
    public static final int[] Styleable_4 = new int[0];
    public static final int[] Styleable_5 = new int[]{2130903109, 2130903116, 2130903257, 2130903542, 2130904066, 2130904215};
    public static final int[] Styleable_6 = new int[]{2130903453, 2130903586};
    public static final int[] Styleable_7 = new int[]{16842994, 2130903172, 2130903175, 2130903713, 2130903714, 2130903887, 2130904010, 2130904016};
    public static final int[] Styleable_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] Styleable_9 = new int[]{16842960, 16843161};
    /**
     * Styleable_10 opens with 16843161, which is the only entry of Styleable_122 and the second
     * entry of Styleable_9. So this id is at position 0 in two arrays and at position 1 in a
     * third.
     */
    public static final int[] Styleable_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] Styleable_11 = new int[]{16842964, 16843919, 16844096, 2130903427, 2130903454, 2130903703, 2130903704, 2130904052};
    public static final int[] Styleable_12 = new int[]{2130904043, 2130904044, 2130904048, 2130904049};
    public static final int[] Styleable_13 = new int[]{2130903699, 2130903700, 2130903701};
    public static final int[] Styleable_14 = new int[0];
    public static final int[] Styleable_15 = new int[]{16843033, 2130904034, 2130904199, 2130904200};
    public static final int[] Styleable_16 = new int[]{16843074, 2130904195, 2130904196, 2130904197};
    public static final int[] Styleable_17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] Styleable_18 = new int[]{16842804, 2130903103, 2130903104, 2130903105, 2130903106, 2130903107, 2130903408, 2130903409, 2130903410, 2130903411, 2130903413, 2130903414, 2130903415, 2130903416, 2130903433, 2130903485, 2130903521, 2130903530, 2130903628, 2130903706, 2130904114, 2130904169};
    /**
     * Styleable_19 has no index constants in this class. After its first two ids, 16842839 and
     * 16842926, it runs upward from 2130903042 through 2130903054 with no gaps. It then skips
     * 2130903055, which appears instead in Styleable_90.
     */
    public static final int[] Styleable_19 = new int[]{16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903078, 2130903082, 2130903083, 2130903084, 2130903085, 2130903102, 2130903145, 2130903164, 2130903165, 2130903166, 2130903167, 2130903168, 2130903177, 2130903178, 2130903204, 2130903215, 2130903271, 2130903272, 2130903273, 2130903275, 2130903276, 2130903277, 2130903278, 2130903296, 2130903298, 2130903309, 2130903337, 2130903380, 2130903381, 2130903382, 2130903398, 2130903403, 2130903420, 2130903421, 2130903424, 2130903425, 2130903426, 2130903555, 2130903573, 2130903709, 2130903710, 2130903711, 2130903712, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903916, 2130903917, 2130903918, 2130903938, 2130903940, 2130903954, 2130903956, 2130903957, 2130903958, 2130903984, 2130903985, 2130903986, 2130903987, 2130904026, 2130904027, 2130904073, 2130904137, 2130904139, 2130904140, 2130904141, 2130904143, 2130904144, 2130904145, 2130904146, 2130904157, 2130904158, 2130904218, 2130904219, 2130904221, 2130904222, 2130904257, 2130904279, 2130904280, 2130904281, 2130904282, 2130904283, 2130904284, 2130904285, 2130904286, 2130904287, 2130904288};
    public static final int[] Styleable_20 = new int[]{2130903110, 2130903120, 2130903121, 2130903123, 2130903124, 2130903125, 2130903557, 2130903558, 2130903777, 2130903897, 2130904255, 2130904256};
    public static final int[] Styleable_21 = new int[]{16843065, 2130903547, 2130903581, 2130903818, 2130904003, 2130904005, 2130904230, 2130904233, 2130904238};
    public static final int[] Styleable_22 = new int[]{2130903118, 2130903427, 2130903471, 2130903472, 2130903473, 2130903474, 2130903475, 2130903476, 2130903477, 2130903550, 2130903814, 2130903890, 2130903909, 2130903911, 2130903912, 2130903970};
    public static final int[] Styleable_23 = new int[]{16843072, 2130903596};
    public static final int[] Styleable_24 = new int[]{16843039, 16843040, 16843840, 2130903118, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136, 2130903138, 2130903139, 2130903140, 2130903536, 2130903729, 2130903730, 2130903731, 2130903909, 2130903911, 2130903912, 2130903915, 2130903991, 2130903999};
    public static final int[] Styleable_25 = new int[]{2130903086};
    public static final int[] Styleable_26 = new int[]{2130903953, 2130904002};
    public static final int[] Styleable_27 = new int[]{16843071, 16843072, 2130903181, 2130903182, 2130903183, 2130903185, 2130903186, 2130903187, 2130903328, 2130903329, 2130903331, 2130903332, 2130903334};
    public static final int[] Styleable_28 = new int[]{16843016, 2130903201, 2130903202, 2130903203};
    /**
     * Styleable_29 begins with seven ids below 2130903207 and then lists ids from 2130903207
     * upward. This ordering is what fixes Styleable_29_Index_7 at 7 for 2130903207.
     */
    public static final int[] Styleable_29 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903207, 2130903208, 2130903212, 2130903213, 2130903216, 2130903217, 2130903218, 2130903220, 2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903226, 2130903231, 2130903232, 2130903233, 2130903235, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903443, 2130903548, 2130903561, 2130903565, 2130903972, 2130903991, 2130903999, 2130904007, 2130904159, 2130904174};
    public static final int[] Styleable_30 = new int[]{2130903206, 2130903227, 2130903228, 2130903229, 2130903988, 2130904017, 2130904018};
    public static final int[] Styleable_31 = new int[]{2130903582, 2130903584, 2130903585};
    public static final int[] Styleable_32 = new int[]{2130903246, 2130903249};
    public static final int[] Styleable_33 = new int[]{2130903247, 2130903760, 2130903989};
    public static final int[] Styleable_34 = new int[]{2130903261, 2130903262, 2130903263, 2130903335, 2130903456, 2130903457, 2130903458, 2130903459, 2130903460, 2130903461, 2130903462, 2130903463, 2130903470, 2130903532, 2130903780, 2130903979, 2130903981, 2130904053, 2130904201, 2130904203, 2130904204, 2130904211, 2130904214, 2130904217};
    public static final int[] Styleable_35 = new int[]{2130903637, 2130903638};
    public static final int[] Styleable_36 = new int[]{16843173, 16843551, 16844359, 2130903087, 2130903624};
    public static final int[] Styleable_37 = new int[]{16843015, 2130903169, 2130903179, 2130903180};
    /**
     * Styleable_38, Styleable_39 and Styleable_41 share long stretches of the same ids, but at
     * different positions, and none of the three has index constants here. For example, 2130903639
     * is at position 55 in Styleable_38, 57 in Styleable_39 and 59 in Styleable_41, because each
     * array has a different number of ids before it.
     */
    public static final int[] Styleable_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903090, 2130903091, 2130903127, 2130903128, 2130903129, 2130903200, 2130903317, 2130903318, 2130903407, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903538, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903697, 2130903702, 2130903868, 2130903869, 2130903924, 2130903931, 2130903936, 2130903948, 2130903949, 2130903950, 2130904241, 2130904243, 2130904245, 2130904262};
    public static final int[] Styleable_39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903127, 2130903128, 2130903129, 2130903200, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903314, 2130903317, 2130903318, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903538, 2130903631, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903697, 2130903698, 2130903702};
    public static final int[] Styleable_40 = new int[]{2130903320, 2130903935};
    public static final int[] Styleable_41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903090, 2130903091, 2130903127, 2130903128, 2130903129, 2130903200, 2130903313, 2130903317, 2130903318, 2130903379, 2130903407, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903538, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903681, 2130903682, 2130903683, 2130903684, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903697, 2130903702, 2130903868, 2130903869, 2130903924, 2130903931, 2130903936, 2130903950, 2130904243, 2130904245};
    public static final int[] Styleable_42 = new int[]{2130903623, 2130904051};
    public static final int[] Styleable_43 = new int[]{16842931, 2130903634, 2130903635, 2130903636, 2130903685, 2130903695, 2130903696};
    public static final int[] Styleable_44 = new int[]{2130903100, 2130903359, 2130903360, 2130903361, 2130903362, 2130903363, 2130903364, 2130903366, 2130903367, 2130903369, 2130903816};
    public static final int[] Styleable_45 = new int[]{2130903096, 2130903097, 2130903126, 2130903270, 2130903412, 2130903535, 2130904025, 2130904180};
    public static final int[] Styleable_46 = new int[]{2130903427};
    public static final int[] Styleable_47 = new int[]{2130903260, 2130903427, 2130903464, 2130903548, 2130904007, 2130904011};
    public static final int[] Styleable_48 = new int[]{2130903130, 2130903131};
    public static final int[] Styleable_49 = new int[]{16842766, 2130903118, 2130903119, 2130903144, 2130903427, 2130903443, 2130903478, 2130903479, 2130903548, 2130903559, 2130903779, 2130903945, 2130903972, 2130903991, 2130903999, 2130904007, 2130904252};
    public static final int[] Styleable_50 = new int[]{2130903130};
    public static final int[] Styleable_51 = new int[]{2130903613, 2130903707};
    public static final int[] Styleable_52 = new int[]{2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528};
    public static final int[] Styleable_53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903520, 2130903529, 2130903530, 2130903531, 2130904250};
    public static final int[] Styleable_54 = new int[]{16843017, 16843264, 2130903533};
    public static final int[] Styleable_55 = new int[]{16842755, 16842960, 16842961};
    public static final int[] Styleable_56 = new int[]{16842755, 16842961};
    public static final int[] Styleable_57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] Styleable_58 = new int[]{16843173, 16844052};
    public static final int[] Styleable_59 = new int[]{2130903089, 2130903141, 2130903163, 2130903336, 2130903356, 2130903574, 2130903575, 2130903576, 2130903578, 2130903907, 2130903974, 2130903975, 2130903976, 2130904264};
    public static final int[] Styleable_60 = new int[]{2130903729, 2130903730, 2130903731, 2130903909, 2130903911, 2130903912, 2130903915};
    public static final int[] Styleable_61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903358, 2130903534, 2130903868, 2130903870, 2130904241, 2130904243, 2130904245};
    public static final int[] Styleable_62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903358, 2130903534, 2130903868, 2130903870, 2130904243, 2130904245, 2130904266, 2130904267, 2130904268, 2130904269, 2130904270};
    public static final int[] Styleable_63 = new int[]{2130903358, 2130903407, 2130903534, 2130903621, 2130903870, 2130903924, 2130903926, 2130903927, 2130903928, 2130903929, 2130904019, 2130904243};
    public static final int[] Styleable_64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903358, 2130903534, 2130903868, 2130903870, 2130904243, 2130904245, 2130904265, 2130904266, 2130904267, 2130904268, 2130904269};
    public static final int[] Styleable_65 = new int[]{2130903534, 2130903870, 2130903871, 2130903872, 2130903899, 2130903901, 2130903902, 2130904247, 2130904248, 2130904249, 2130904259, 2130904260, 2130904261};
    public static final int[] Styleable_66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903127, 2130903128, 2130903129, 2130903200, 2130903317, 2130903318, 2130903538, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903697, 2130903702, 2130903778, 2130903782, 2130903817, 2130903821};
    public static final int[] Styleable_67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903396, 2130903401, 2130903812, 2130904006};
    public static final int[] Styleable_68 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] Styleable_69 = new int[]{2130903579, 2130903583};
    public static final int[] Styleable_70 = new int[]{16843436, 16843437};
    public static final int[] Styleable_71 = new int[]{2130903111, 2130903112, 2130903113, 2130903114};
    public static final int[] Styleable_72 = new int[]{2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737};
    public static final int[] Styleable_73 = new int[]{16843296, 16843916, 2130904012, 2130904013, 2130904014, 2130904015};
    /**
     * Styleable_74, like every array in the class, is a single object shared by all code that
     * reads the field. The final keyword fixes which array the field refers to, while its elements
     * remain writable. A write to one element would change what the matching Styleable_74_Index_
     * constant reaches for every reader.
     */
    public static final int[] Styleable_74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903118, 2130903119, 2130903344, 2130903427, 2130903560, 2130903562, 2130903563, 2130903564, 2130903566, 2130903567, 2130903972, 2130903991, 2130903999, 2130904054, 2130904055, 2130904216};
    public static final int[] Styleable_75 = new int[]{2130903205, 2130903988, 2130904018};
    public static final int[] Styleable_76 = new int[]{16843277, 2130903370, 2130903371, 2130903372, 2130903373, 2130903896, 2130903955, 2130904304, 2130904305, 2130904306};
    public static final int[] Styleable_77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903594, 2130903606, 2130903607, 2130903614, 2130903615, 2130903619};
    public static final int[] Styleable_78 = new int[]{16843237, 2130903184, 2130903207, 2130903209, 2130903210, 2130903211, 2130903212, 2130903972, 2130903991, 2130903999, 2130904045, 2130904054, 2130904055};
    public static final int[] Styleable_79 = new int[]{16843015, 2130903169, 2130903171, 2130903173, 2130903174, 2130903179, 2130903199, 2130903214, 2130903444, 2130903450, 2130904253};
    public static final int[] Styleable_80 = new int[]{2130904046, 2130904047};
    public static final int[] Styleable_81 = new int[]{2130903397, 2130903399, 2130903400, 2130903402, 2130903629};
    public static final int[] Styleable_82 = new int[]{2130903179, 2130904253};
    public static final int[] Styleable_83 = new int[]{2130903991, 2130903999};
    public static final int[] Styleable_84 = new int[]{2130904183, 2130904184, 2130904185, 2130904234, 2130904235, 2130904236};
    public static final int[] Styleable_85 = new int[]{16843958, 16844159, 2130903706};
    public static final int[] Styleable_86 = new int[]{16842804, 16844159, 2130903706};
    public static final int[] Styleable_87 = new int[]{2130903248, 2130903622};
    public static final int[] Styleable_88 = new int[]{2130903725, 2130903727, 2130903890, 2130904063, 2130904202};
    public static final int[] Styleable_89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] Styleable_90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903088, 2130903321, 2130903566, 2130903567, 2130903898, 2130904004, 2130904224};
    public static final int[] Styleable_91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903944, 2130904056};
    public static final int[] Styleable_92 = new int[]{2130903822, 2130903823, 2130903824, 2130903825, 2130903826, 2130903827};
    public static final int[] Styleable_93 = new int[]{2130903090, 2130903091, 2130903407, 2130903867, 2130903869, 2130903924, 2130903948, 2130903949, 2130903950, 2130904243};
    public static final int[] Styleable_94 = new int[]{2130903900, 2130903903};
    public static final int[] Styleable_95 = new int[]{2130903094, 2130903357, 2130903631, 2130903828, 2130903868, 2130904008};
    public static final int[] Styleable_96 = new int[]{2130903374, 2130903632};
    public static final int[] Styleable_97 = new int[]{2130904111, 2130904112, 2130904113};
    public static final int[] Styleable_98 = new int[]{16843093, 16843097, 16843173, 2130903728, 2130903991};
    public static final int[] Styleable_99 = new int[]{2130903118, 2130903427, 2130903592, 2130903593, 2130903598, 2130903599, 2130903603, 2130903604, 2130903605, 2130903617, 2130903618, 2130903619, 2130903627, 2130903813};
    public static final int[] Styleable_100 = new int[]{2130903541, 2130903601, 2130903815, 2130903909, 2130903915};
    public static final int[] Styleable_101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903147, 2130903399, 2130903400, 2130903418, 2130903427, 2130903541, 2130903593, 2130903595, 2130903597, 2130903598, 2130903599, 2130903600, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903616, 2130903619, 2130903620, 2130903813, 2130903991, 2130903999, 2130904057, 2130904058, 2130904059, 2130904060, 2130904225};
    public static final int[] Styleable_102 = new int[]{2130903245, 2130904110};
    public static final int[] Styleable_103 = new int[]{2130903101, 2130903404, 2130903405, 2130903406, 2130903705, 2130903774, 2130903781, 2130903873, 2130903894, 2130903905, 2130903973, 2130904029, 2130904030, 2130904031, 2130904032, 2130904033, 2130904226, 2130904227, 2130904228};
    public static final int[] Styleable_104 = new int[]{16843126, 16843465, 2130903906};
    public static final int[] Styleable_105 = new int[]{2130904042};
    public static final int[] Styleable_106 = new int[]{16842972, 16843551, 2130903673, 2130903868, 2130904262};
    public static final int[] Styleable_107 = new int[]{2130903760};
    public static final int[] Styleable_108 = new int[]{2130903819, 2130904254};
    public static final int[] Styleable_109 = new int[]{2130903908, 2130903914};
    public static final int[] Styleable_110 = new int[]{16842948, 16842987, 16842993, 2130903480, 2130903481, 2130903482, 2130903483, 2130903484, 2130903633, 2130903971, 2130904024, 2130904035};
    public static final int[] Styleable_111 = new int[]{2130903587};
    public static final int[] Styleable_112 = new int[]{2130903137};
    public static final int[] Styleable_113 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903250, 2130903312, 2130903375, 2130903537, 2130903568, 2130903630, 2130903951, 2130903952, 2130903982, 2130903983, 2130904061, 2130904070, 2130904263};
    public static final int[] Styleable_114 = new int[]{2130903339, 2130903340, 2130903341, 2130903342, 2130903343, 2130903345, 2130903346, 2130903347, 2130903348, 2130903349};
    public static final int[] Styleable_115 = new int[]{2130903328, 2130903329, 2130903330, 2130903331, 2130903332, 2130903333, 2130903334, 2130903991, 2130903999, 2130904054, 2130904055};
    public static final int[] Styleable_116 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903539, 2130903540, 2130903625, 2130903626, 2130904181, 2130904182, 2130904186, 2130904187, 2130904188, 2130904192, 2130904193, 2130904194, 2130904198, 2130904230, 2130904231, 2130904232, 2130904237};
    public static final int[] Styleable_117 = new int[]{2130904021, 2130904022, 2130904023};
    public static final int[] Styleable_118 = new int[]{16843039, 2130903076, 2130903092, 2130903115, 2130903118, 2130903119, 2130903427, 2130903775, 2130903991, 2130903999};
    public static final int[] Styleable_119 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903939};
    public static final int[] Styleable_120 = new int[]{16842960, 2130903319};
    /**
     * Styleable_121 lists the same six ids, in the same order, as Styleable_8, yet it is a
     * separate array object. Arrays.equals on the two returns true while == returns false, and a
     * write to one leaves the other unchanged.
     */
    public static final int[] Styleable_121 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] Styleable_122 = new int[]{16843161};
    public static final int[] Styleable_123 = new int[]{2130903376};
    public static final int[] Styleable_124 = new int[]{16843044, 16843045, 16843074, 2130904009, 2130904028, 2130904071, 2130904072, 2130904074, 2130904189, 2130904190, 2130904191, 2130904229, 2130904239, 2130904240};
    public static final int[] Styleable_125 = new int[]{2130904253};
    public static final int[] Styleable_126 = new int[]{16842754, 16842994, 16843087};
    public static final int[] Styleable_127 = new int[]{2130904075, 2130904077, 2130904079, 2130904080, 2130904081, 2130904082, 2130904083, 2130904084, 2130904085, 2130904086, 2130904087, 2130904088, 2130904091, 2130904092, 2130904093, 2130904094, 2130904095, 2130904096, 2130904097, 2130904098, 2130904099, 2130904100, 2130904104, 2130904106, 2130904108, 2130904109};
    public static final int[] Styleable_128 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903521, 2130903530, 2130904114, 2130904169};
    public static final int[] Styleable_129 = new int[]{2130904164};
    /**
     * Styleable_130's highest index constant, Styleable_130_Index_66, is 66, the last valid
     * position in this 67-entry array. Appending an id at the end would leave every existing
     * constant pointing at the same id. Inserting one earlier would shift every constant after the
     * insertion point.
     */
    public static final int[] Styleable_130 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903350, 2130903351, 2130903352, 2130903353, 2130903354, 2130903355, 2130903435, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903445, 2130903446, 2130903447, 2130903448, 2130903449, 2130903451, 2130903452, 2130903455, 2130903543, 2130903544, 2130903545, 2130903546, 2130903551, 2130903552, 2130903553, 2130903554, 2130903919, 2130903920, 2130903921, 2130903922, 2130903923, 2130903932, 2130903933, 2130903934, 2130903941, 2130903942, 2130903943, 2130903991, 2130903999, 2130904037, 2130904038, 2130904039, 2130904040, 2130904041, 2130904067, 2130904068, 2130904069};
    public static final int[] Styleable_131 = new int[]{16842804, 2130903441, 2130903442};
    public static final int[] Styleable_132 = new int[]{16842927, 16843072, 2130903170, 2130903258, 2130903259, 2130903322, 2130903323, 2130903324, 2130903325, 2130903326, 2130903327, 2130903724, 2130903726, 2130903776, 2130903813, 2130903888, 2130903889, 2130903939, 2130904062, 2130904064, 2130904065, 2130904201, 2130904205, 2130904206, 2130904207, 2130904208, 2130904209, 2130904210, 2130904212, 2130904213};
    /**
     * Styleable_133 holds eight ids. Its first, 16842804, matches the first entry of
     * Styleable_131. Its last, 2130903118, is also at position 1 of Styleable_138.
     */
    public static final int[] Styleable_133 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903118};
    public static final int[] Styleable_134 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904241};
    public static final int[] Styleable_135 = new int[]{16842960, 2130903108, 2130903315, 2130903316, 2130903422, 2130903632, 2130903865, 2130903924, 2130904036, 2130904242, 2130904244};
    public static final int[] Styleable_136 = new int[]{2130903319, 2130903966, 2130903967, 2130903968, 2130903969};
    public static final int[] Styleable_137 = new int[]{16842752, 16842970, 2130903910, 2130903913, 2130904179};
    public static final int[] Styleable_138 = new int[]{16842964, 2130903118, 2130903119};
    public static final int[] Styleable_139 = new int[]{16842948};
    /**
     * Styleable_140 is the last array and holds {16842960, 16842994, 16842995}, with no index
     * constants here. Its first id, 16842960, is also at position 0 of Styleable_9 and
     * Styleable_120, but at position 1 of Styleable_55.
     */
    public static final int[] Styleable_140 = new int[]{16842960, 16842994, 16842995};
}
