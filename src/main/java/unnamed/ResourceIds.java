/*
 * Holds integer identifiers as static final fields of nested holder classes, one class per kind of
 * resource, with no methods. Outside StyleableRes, a field's name ends in its value written in
 * hexadecimal. Within each holder, all values share their top two bytes: 0x7F followed by a byte
 * unique to that holder, such as 0x7F02 in AnimatorRes. StyleableRes ties them together. Its
 * arrays list attribute identifiers, taken from AttrRes or from the 0x0101 range, in ascending
 * order. Its index constants give where one identifier sits in one array, and each is matched to
 * its array by name prefix.
 */
package unnamed;

/**
 * Generated resource identifiers, grouped by resource type.
 */
public final class ResourceIds {
    /**
     * A single identifier lives here; like every other holder it has only static fields, so
     * callers read ResourceIds.AnimRes.ANIM_7F01001D without creating an object.
     */
    public static final class AnimRes {
        /**
         * 0x7F01001D works out as 0x7F000000 (2130706432) plus 0x10000 (65536) plus 0x1D (29),
         * giving 2130771997. As a compile-time constant, the value is copied into any class that
         * reads it, so a change here reaches callers only after they are recompiled.
         */
        public static final int ANIM_7F01001D = 2130771997;
    }

    /**
     * Members rise in steps of one from 0x7F020003 to 0x7F020008, that is 2130837504 plus 3
     * through 8; the shared 0x7F02 prefix keeps them apart from AnimRes at 0x7F01.
     */
    public static final class AnimatorRes {
        public static final int ANIMATOR_7F020003 = 2130837507;
        public static final int ANIMATOR_7F020004 = 2130837508;
        public static final int ANIMATOR_7F020005 = 2130837509;
        public static final int ANIMATOR_7F020006 = 2130837510;
        public static final int ANIMATOR_7F020007 = 2130837511;
        public static final int ANIMATOR_7F020008 = 2130837512;
    }

    /**
     * Declaration order is not numeric: the list opens at 0x7F0304CF, then falls back to
     * 0x7F030027, so nothing should rely on field order. StyleableRes arrays repeat many of these
     * values as literal numbers rather than references, so a value changed here must also be
     * changed in every array that holds it.
     */
    public static final class AttrRes {
        /**
         * 0x7F030000 (2130903040) plus 0x4CF (1231) gives 2130904271, which is element 2 of
         * STYLEABLE_7F03040A_7F0304CE.
         */
        public static final int ATTR_7F0304CF = 2130904271;
        public static final int ATTR_7F030509 = 2130904329;
        /**
         * The seven consecutive values 2130904362 through 2130904368 fill indices 3 to 9 of
         * STYLEABLE_7F03003C_7F030244 but indices 4 to 10 of STYLEABLE_7F03003C_7F030136, so the
         * same attribute has a different position in each set.
         */
        public static final int ATTR_7F03052A = 2130904362;
        public static final int ATTR_7F03052B = 2130904363;
        public static final int ATTR_7F03052C = 2130904364;
        public static final int ATTR_7F03052D = 2130904365;
        public static final int ATTR_7F03052E = 2130904366;
        public static final int ATTR_7F03052F = 2130904367;
        public static final int ATTR_7F030530 = 2130904368;
        public static final int ATTR_7F03054D = 2130904397;
        public static final int ATTR_7F030587 = 2130904455;
        public static final int ATTR_7F030618 = 2130904600;
        /**
         * 0x7F030027 is 2130903040 plus 39, giving 2130903079, the first element of
         * STYLEABLE_7F030027_7F030029 and the source of that array's name.
         */
        public static final int ATTR_7F030027 = 2130903079;
        public static final int ATTR_7F030029 = 2130903081;
        public static final int ATTR_7F030034 = 2130903092;
        public static final int ATTR_7F030037 = 2130903095;
        public static final int ATTR_7F03003C = 2130903100;
        public static final int ATTR_7F030136 = 2130903350;
        public static final int ATTR_7F030244 = 2130903620;
        public static final int ATTR_7F030245 = 2130903621;
        public static final int ATTR_7F030246 = 2130903622;
        /**
         * ATTR_7F03026A, together with 0x7F030273 to 0x7F030275, supplies positions 5 through 8 of
         * STYLEABLE_01010532_01010533, while the seven values 0x7F03026C to 0x7F030272 between
         * them make up all of STYLEABLE_7F03026C_7F03026D.
         */
        public static final int ATTR_7F03026A = 2130903658;
        public static final int ATTR_7F03026C = 2130903660;
        public static final int ATTR_7F03026D = 2130903661;
        public static final int ATTR_7F03026E = 2130903662;
        public static final int ATTR_7F03026F = 2130903663;
        public static final int ATTR_7F030270 = 2130903664;
        public static final int ATTR_7F030271 = 2130903665;
        public static final int ATTR_7F030272 = 2130903666;
        public static final int ATTR_7F030273 = 2130903667;
        public static final int ATTR_7F030274 = 2130903668;
        public static final int ATTR_7F030275 = 2130903669;
        public static final int ATTR_7F0302D7 = 2130903767;
        public static final int ATTR_7F0303C6 = 2130904006;
        public static final int ATTR_7F0303F0 = 2130904048;
        public static final int ATTR_7F03040A = 2130904074;
        public static final int ATTR_7F030412 = 2130904082;
        public static final int ATTR_7F0304CE = 2130904270;
    }

    /**
     * Values sit in the 0x7F05 block; for example 0x7F0502EC is 0x7F050000 (2131034112) plus 0x2EC
     * (748), giving 2131034860.
     */
    public static final class ColorRes {
        public static final int COLOR_7F05001B = 2131034139;
        public static final int COLOR_7F05001C = 2131034140;
        public static final int COLOR_7F050029 = 2131034153;
        public static final int COLOR_7F05002A = 2131034154;
        public static final int COLOR_7F0502EC = 2131034860;
        public static final int COLOR_7F0502ED = 2131034861;
        public static final int COLOR_7F0502FB = 2131034875;
        public static final int COLOR_7F0502FD = 2131034877;
    }

    /**
     * Two unbroken runs appear: seven values from 0x7F060056 to 0x7F06005C and fifteen from
     * 0x7F060305 to 0x7F060313; as a check, 0x7F060000 is 2131099648, and adding 0x305 (773) gives
     * 2131100421.
     */
    public static final class DimenRes {
        public static final int DIMEN_7F060056 = 2131099734;
        public static final int DIMEN_7F060057 = 2131099735;
        public static final int DIMEN_7F060058 = 2131099736;
        public static final int DIMEN_7F060059 = 2131099737;
        public static final int DIMEN_7F06005A = 2131099738;
        public static final int DIMEN_7F06005B = 2131099739;
        public static final int DIMEN_7F06005C = 2131099740;
        public static final int DIMEN_7F060305 = 2131100421;
        public static final int DIMEN_7F060306 = 2131100422;
        public static final int DIMEN_7F060307 = 2131100423;
        public static final int DIMEN_7F060308 = 2131100424;
        public static final int DIMEN_7F060309 = 2131100425;
        public static final int DIMEN_7F06030A = 2131100426;
        public static final int DIMEN_7F06030B = 2131100427;
        public static final int DIMEN_7F06030C = 2131100428;
        public static final int DIMEN_7F06030D = 2131100429;
        public static final int DIMEN_7F06030E = 2131100430;
        public static final int DIMEN_7F06030F = 2131100431;
        public static final int DIMEN_7F060310 = 2131100432;
        public static final int DIMEN_7F060311 = 2131100433;
        public static final int DIMEN_7F060312 = 2131100434;
        public static final int DIMEN_7F060313 = 2131100435;
    }

    /**
     * Again two runs, six values 0x7F0700A2 to 0x7F0700A7 and thirteen values 0x7F070103 to
     * 0x7F07010F, all on the base 0x7F070000 (2131165184).
     */
    public static final class DrawableRes {
        public static final int DRAWABLE_7F0700A2 = 2131165346;
        public static final int DRAWABLE_7F0700A3 = 2131165347;
        public static final int DRAWABLE_7F0700A4 = 2131165348;
        public static final int DRAWABLE_7F0700A5 = 2131165349;
        public static final int DRAWABLE_7F0700A6 = 2131165350;
        public static final int DRAWABLE_7F0700A7 = 2131165351;
        public static final int DRAWABLE_7F070103 = 2131165443;
        public static final int DRAWABLE_7F070104 = 2131165444;
        public static final int DRAWABLE_7F070105 = 2131165445;
        public static final int DRAWABLE_7F070106 = 2131165446;
        public static final int DRAWABLE_7F070107 = 2131165447;
        public static final int DRAWABLE_7F070108 = 2131165448;
        public static final int DRAWABLE_7F070109 = 2131165449;
        public static final int DRAWABLE_7F07010A = 2131165450;
        public static final int DRAWABLE_7F07010B = 2131165451;
        public static final int DRAWABLE_7F07010C = 2131165452;
        public static final int DRAWABLE_7F07010D = 2131165453;
        public static final int DRAWABLE_7F07010E = 2131165454;
        public static final int DRAWABLE_7F07010F = 2131165455;
    }

    /**
     * Fields alternate between a lower and a higher part of the 0x7F08 block, as ID_7F080029
     * (2131230761) is followed by ID_7F080235 (2131231285), so declaration order carries no
     * meaning and lookups depend only on the numbers.
     */
    public static final class IdRes {
        public static final int ID_7F080029 = 2131230761;
        public static final int ID_7F080235 = 2131231285;
        public static final int ID_7F08002A = 2131230762;
        public static final int ID_7F080236 = 2131231286;
        public static final int ID_7F08002B = 2131230763;
        public static final int ID_7F080237 = 2131231287;
        public static final int ID_7F08002C = 2131230764;
        public static final int ID_7F080238 = 2131231288;
        public static final int ID_7F08002D = 2131230765;
        public static final int ID_7F080239 = 2131231289;
        public static final int ID_7F08002E = 2131230766;
        public static final int ID_7F08023A = 2131231290;
        public static final int ID_7F08002F = 2131230767;
        public static final int ID_7F08023B = 2131231291;
        public static final int ID_7F08003B = 2131230779;
        public static final int ID_7F08024C = 2131231308;
        public static final int ID_7F08003D = 2131230781;
        public static final int ID_7F08024D = 2131231309;
        public static final int ID_7F08003E = 2131230782;
        public static final int ID_7F080254 = 2131231316;
        public static final int ID_7F080044 = 2131230788;
        public static final int ID_7F08027E = 2131231358;
        public static final int ID_7F080045 = 2131230789;
        public static final int ID_7F08027F = 2131231359;
        public static final int ID_7F08004A = 2131230794;
        public static final int ID_7F080280 = 2131231360;
        public static final int ID_7F080050 = 2131230800;
        public static final int ID_7F080281 = 2131231361;
        public static final int ID_7F080051 = 2131230801;
        public static final int ID_7F080283 = 2131231363;
        public static final int ID_7F080052 = 2131230802;
        public static final int ID_7F080053 = 2131230803;
        public static final int ID_7F08005A = 2131230810;
        public static final int ID_7F080077 = 2131230839;
        public static final int ID_7F08007A = 2131230842;
        public static final int ID_7F0800A4 = 2131230884;
        public static final int ID_7F0800CD = 2131230925;
        public static final int ID_7F0800E7 = 2131230951;
        public static final int ID_7F080103 = 2131230979;
        public static final int ID_7F080104 = 2131230980;
        public static final int ID_7F080112 = 2131230994;
        /**
         * The lower sequence restarts here at 0x7F08000F, 2131230720 plus 15, and rises in steps
         * of one up to 0x7F080028 over the following fields, interleaved with values above
         * 0x7F080100.
         */
        public static final int ID_7F08000F = 2131230735;
        public static final int ID_7F080118 = 2131231000;
        public static final int ID_7F080010 = 2131230736;
        public static final int ID_7F08011B = 2131231003;
        public static final int ID_7F080011 = 2131230737;
        public static final int ID_7F080127 = 2131231015;
        public static final int ID_7F080012 = 2131230738;
        public static final int ID_7F08012A = 2131231018;
        public static final int ID_7F080013 = 2131230739;
        public static final int ID_7F080141 = 2131231041;
        public static final int ID_7F080014 = 2131230740;
        public static final int ID_7F080142 = 2131231042;
        public static final int ID_7F080015 = 2131230741;
        public static final int ID_7F080149 = 2131231049;
        public static final int ID_7F080016 = 2131230742;
        public static final int ID_7F08014A = 2131231050;
        public static final int ID_7F080017 = 2131230743;
        public static final int ID_7F080190 = 2131231120;
        public static final int ID_7F080018 = 2131230744;
        public static final int ID_7F080196 = 2131231126;
        public static final int ID_7F080019 = 2131230745;
        public static final int ID_7F080198 = 2131231128;
        public static final int ID_7F08001A = 2131230746;
        public static final int ID_7F080199 = 2131231129;
        public static final int ID_7F08001B = 2131230747;
        public static final int ID_7F08019A = 2131231130;
        public static final int ID_7F08001C = 2131230748;
        public static final int ID_7F0801D2 = 2131231186;
        public static final int ID_7F08001D = 2131230749;
        public static final int ID_7F0801D7 = 2131231191;
        public static final int ID_7F08001E = 2131230750;
        public static final int ID_7F0801D9 = 2131231193;
        public static final int ID_7F08001F = 2131230751;
        public static final int ID_7F0801DE = 2131231198;
        public static final int ID_7F080020 = 2131230752;
        public static final int ID_7F080210 = 2131231248;
        public static final int ID_7F080021 = 2131230753;
        public static final int ID_7F08022D = 2131231277;
        public static final int ID_7F080022 = 2131230754;
        public static final int ID_7F08022E = 2131231278;
        public static final int ID_7F080023 = 2131230755;
        public static final int ID_7F08022F = 2131231279;
        public static final int ID_7F080024 = 2131230756;
        public static final int ID_7F080230 = 2131231280;
        public static final int ID_7F080025 = 2131230757;
        public static final int ID_7F080231 = 2131231281;
        public static final int ID_7F080026 = 2131230758;
        public static final int ID_7F080232 = 2131231282;
        public static final int ID_7F080027 = 2131230759;
        public static final int ID_7F080233 = 2131231283;
        public static final int ID_7F080028 = 2131230760;
        /**
         * 0x7F080234, 2131230720 plus 564, is one below ID_7F080235 near the top of the class, so
         * together they form an unbroken high run from 0x7F08022D to 0x7F08023B.
         */
        public static final int ID_7F080234 = 2131231284;
    }

    /**
     * The only integer identifier, 0x7F090045, is 0x7F090000 (2131296256) plus 69, giving
     * 2131296325.
     */
    public static final class IntegerRes {
        public static final int INTEGER_7F090045 = 2131296325;
    }

    /**
     * Layout identifiers share the 0x7F0B prefix; 0x7F0B0080 comes to 2131427328 plus 128, giving
     * 2131427456.
     */
    public static final class LayoutRes {
        public static final int LAYOUT_7F0B0026 = 2131427366;
        public static final int LAYOUT_7F0B003D = 2131427389;
        public static final int LAYOUT_7F0B003E = 2131427390;
        public static final int LAYOUT_7F0B0080 = 2131427456;
        public static final int LAYOUT_7F0B0081 = 2131427457;
        public static final int LAYOUT_7F0B0088 = 2131427464;
        public static final int LAYOUT_7F0B0089 = 2131427465;
        public static final int LAYOUT_7F0B008D = 2131427469;
        public static final int LAYOUT_7F0B008E = 2131427470;
    }

    /**
     * Between the outliers 0x7F0F0021 and 0x7F0F0123 lie seven consecutive values, 0x7F0F0040 to
     * 0x7F0F0046, which are 2131689472 plus 64 to 70.
     */
    public static final class StringRes {
        public static final int STRING_7F0F0021 = 2131689505;
        public static final int STRING_7F0F0040 = 2131689536;
        public static final int STRING_7F0F0041 = 2131689537;
        public static final int STRING_7F0F0042 = 2131689538;
        public static final int STRING_7F0F0043 = 2131689539;
        public static final int STRING_7F0F0044 = 2131689540;
        public static final int STRING_7F0F0045 = 2131689541;
        public static final int STRING_7F0F0046 = 2131689542;
        public static final int STRING_7F0F0123 = 2131689763;
    }

    /**
     * Here the byte after 0x7F is 0x10, so the base is 2130706432 plus 16 times 65536, or
     * 2131755008; 0x7F10035E adds 862 to reach 2131755870.
     */
    public static final class StyleRes {
        public static final int STYLE_7F1001EE = 2131755502;
        public static final int STYLE_7F1001EF = 2131755503;
        public static final int STYLE_7F1001F1 = 2131755505;
        public static final int STYLE_7F1001F4 = 2131755508;
        public static final int STYLE_7F1001F6 = 2131755510;
        public static final int STYLE_7F10035E = 2131755870;
        public static final int STYLE_7F10035F = 2131755871;
    }

    /**
     * Attribute sets, and the position of each attribute within its set.
     */
    public static final class StyleableRes {
        /**
         * Each index constant is named by its array's name plus the hex of one attribute, and its
         * value is that attribute's position. For example, element 2 of
         * STYLEABLE_01010532_01010533 is 16844095, which is 0x0101053F. Declarations from
         * different sets are interleaved, so an index is meaningful only with the array that
         * shares its prefix.
         */
        public static final int STYLEABLE_01010532_01010533_0101053F = 2;
        public static final int STYLEABLE_7F03003C_7F030244_7F03052A = 3;
        public static final int STYLEABLE_01010532_01010533_0101056F = 3;
        public static final int STYLEABLE_7F03003C_7F030244_7F03052B = 4;
        public static final int STYLEABLE_01010532_01010533_01010570 = 4;
        public static final int STYLEABLE_7F03003C_7F030244_7F03052C = 5;
        /**
         * Position 5 holds the first AttrRes value in this set, 2130903658 or 0x7F03026A. The five
         * smaller 0x0101 values come first because the array is in ascending order, so inserting
         * an attribute would shift the index of every larger one.
         */
        public static final int STYLEABLE_01010532_01010533_7F03026A = 5;
        public static final int STYLEABLE_7F03003C_7F030244_7F03052D = 6;
        public static final int STYLEABLE_01010532_01010533_7F030273 = 6;
        public static final int STYLEABLE_7F03003C_7F030244_7F03052E = 7;
        public static final int STYLEABLE_01010532_01010533_7F030274 = 7;
        public static final int STYLEABLE_7F03003C_7F030244_7F03052F = 8;
        public static final int STYLEABLE_01010532_01010533_7F030275 = 8;
        public static final int STYLEABLE_7F03003C_7F030244_7F030530 = 9;
        public static final int STYLEABLE_01010532_01010533_7F030618 = 9;
        /**
         * Positions 10 and 11 here hold 0x7F03054D and 0x7F030587; 0x7F030587 is also at 11 in
         * STYLEABLE_7F03003C_7F030136, but there position 10 is 0x7F030530 instead.
         */
        public static final int STYLEABLE_7F03003C_7F030244_7F03054D = 10;
        public static final int STYLEABLE_7F03003C_7F030244_7F030587 = 11;
        public static final int STYLEABLE_01010003_010100D0_01010003 = 0;
        public static final int STYLEABLE_01010003_010100D0_010100D0 = 1;
        /**
         * 0x010100D1 is at index 2 in this three-element set but at index 1 in
         * STYLEABLE_01010003_010100D1, which lacks 0x010100D0.
         */
        public static final int STYLEABLE_01010003_010100D0_010100D1 = 2;
        public static final int STYLEABLE_01010003_010100D1_01010003 = 0;
        public static final int STYLEABLE_01010003_010100D1_010100D1 = 1;
        public static final int STYLEABLE_0101019D_0101019E_0101019D = 0;
        public static final int STYLEABLE_0101019D_0101019E_0101019E = 1;
        public static final int STYLEABLE_0101019D_0101019E_010101A1 = 2;
        public static final int STYLEABLE_0101019D_0101019E_010101A2 = 3;
        public static final int STYLEABLE_0101019D_0101019E_010101A3 = 4;
        public static final int STYLEABLE_0101019D_0101019E_010101A4 = 5;
        /**
         * 16843265 is 0x01010000 (16842752) plus 0x201 (513), the seventh value in its array,
         * hence index 6.
         */
        public static final int STYLEABLE_0101019D_0101019E_01010201 = 6;
        public static final int STYLEABLE_0101019D_0101019E_0101020B = 7;
        public static final int STYLEABLE_0101019D_0101019E_01010510 = 8;
        public static final int STYLEABLE_0101019D_0101019E_01010511 = 9;
        public static final int STYLEABLE_0101019D_0101019E_01010512 = 10;
        public static final int STYLEABLE_7F030027_7F030029_7F030027 = 0;
        public static final int STYLEABLE_0101019D_0101019E_01010513 = 11;
        public static final int STYLEABLE_7F030027_7F030029_7F030029 = 1;
        /**
         * 0x010101A5 opens two different sets, STYLEABLE_010101A5_01010514 and
         * STYLEABLE_010101A5_0101031F, and has index 0 in both because it is the smallest value in
         * each.
         */
        public static final int STYLEABLE_010101A5_01010514_010101A5 = 0;
        public static final int STYLEABLE_7F030037_7F030587_7F030037 = 0;
        public static final int STYLEABLE_010101A5_01010514_01010514 = 1;
        public static final int STYLEABLE_7F030037_7F030587_7F030587 = 1;
        public static final int STYLEABLE_7F03040A_7F0304CE_7F03040A = 0;
        public static final int STYLEABLE_7F030412_7F030509_7F030412 = 0;
        public static final int STYLEABLE_7F03040A_7F0304CE_7F0304CE = 1;
        public static final int STYLEABLE_7F030412_7F030509_7F030509 = 1;
        /**
         * This set has a third member, 0x7F0304CF, that is absent from the array name, which takes
         * only the first two elements.
         */
        public static final int STYLEABLE_7F03040A_7F0304CE_7F0304CF = 2;
        public static final int STYLEABLE_010101A5_0101031F_010101A5 = 0;
        public static final int STYLEABLE_7F03003C_7F030136_7F03003C = 0;
        public static final int STYLEABLE_010101A5_0101031F_0101031F = 1;
        public static final int STYLEABLE_7F03003C_7F030136_7F030136 = 1;
        public static final int STYLEABLE_010101A5_0101031F_01010647 = 2;
        public static final int STYLEABLE_7F03003C_7F030136_7F030245 = 2;
        public static final int STYLEABLE_010101A5_0101031F_7F030034 = 3;
        public static final int STYLEABLE_7F03003C_7F030136_7F030246 = 3;
        public static final int STYLEABLE_010101A5_0101031F_7F0302D7 = 4;
        /**
         * ATTR_7F03052A lands at index 4 here because 0x7F030136, 0x7F030245 and 0x7F030246 sit
         * between it and 0x7F03003C, whereas the 0x7F030244 set has only two entries there and
         * places it at 3.
         */
        public static final int STYLEABLE_7F03003C_7F030136_7F03052A = 4;
        public static final int STYLEABLE_7F03003C_7F030136_7F03052B = 5;
        /**
         * The seven indices 0 to 6 follow the seven consecutive values 0x7F03026C to 0x7F030272
         * one for one.
         */
        public static final int STYLEABLE_7F03026C_7F03026D_7F03026C = 0;
        public static final int STYLEABLE_7F03003C_7F030136_7F03052C = 6;
        public static final int STYLEABLE_7F03026C_7F03026D_7F03026D = 1;
        public static final int STYLEABLE_7F03003C_7F030136_7F03052D = 7;
        public static final int STYLEABLE_7F03026C_7F03026D_7F03026E = 2;
        public static final int STYLEABLE_7F03003C_7F030136_7F03052E = 8;
        public static final int STYLEABLE_7F03026C_7F03026D_7F03026F = 3;
        public static final int STYLEABLE_7F03003C_7F030136_7F03052F = 9;
        public static final int STYLEABLE_7F03026C_7F03026D_7F030270 = 4;
        public static final int STYLEABLE_7F03003C_7F030136_7F030530 = 10;
        public static final int STYLEABLE_7F03026C_7F03026D_7F030271 = 5;
        public static final int STYLEABLE_7F03003C_7F030136_7F030587 = 11;
        public static final int STYLEABLE_7F03026C_7F03026D_7F030272 = 6;
        public static final int STYLEABLE_7F03003C_7F030244_7F03003C = 0;
        public static final int STYLEABLE_01010532_01010533_01010532 = 0;
        public static final int STYLEABLE_7F03003C_7F030244_7F030244 = 1;
        public static final int STYLEABLE_01010532_01010533_01010533 = 1;
        public static final int STYLEABLE_7F03003C_7F030244_7F0303F0 = 2;
        /**
         * Arrays hold raw numbers rather than AttrRes references, and each is named after its
         * first two elements in hex: 2130903079 is 0x7F030027 and 2130903081 is 0x7F030029.
         */
        public static final int[] STYLEABLE_7F030027_7F030029 = {2130903079, 2130903081};
        /**
         * With two elements, this array accepts only indices 0 and 1; indexing it with a constant
         * from a larger set, such as 11, would throw ArrayIndexOutOfBoundsException.
         */
        public static final int[] STYLEABLE_7F030037_7F030587 = {2130903095, 2130904455};
        public static final int[] STYLEABLE_7F030412_7F030509 = {2130904082, 2130904329};
        /**
         * Five elements mix three 0x0101 values with two AttrRes values; 16844359 is 0x01010647,
         * matching the index constant named with 01010647 and valued 2.
         */
        public static final int[] STYLEABLE_010101A5_0101031F = {16843173, 16843551, 16844359, 2130903092, 2130903767};
        public static final int[] STYLEABLE_7F03026C_7F03026D = {2130903660, 2130903661, 2130903662, 2130903663,
                2130903664, 2130903665, 2130903666};
        /**
         * Ten elements, from 0x01010532 up to 0x7F030618 (2130904600), indexed 0 to 9 by the
         * constants that share this prefix.
         */
        public static final int[] STYLEABLE_01010532_01010533 = {16844082, 16844083, 16844095, 16844143, 16844144,
                2130903658, 2130903667, 2130903668, 2130903669, 2130904600};
        /**
         * This array and the next share their first element, 16842755 or 0x01010003, so only the
         * second part of each name tells them apart.
         */
        public static final int[] STYLEABLE_01010003_010100D0 = {16842755, 16842960, 16842961};
        public static final int[] STYLEABLE_01010003_010100D1 = {16842755, 16842961};
        /**
         * Twelve ascending 0x0101 values, indexed 0 to 11; the last, 16844051, is 0x01010513.
         */
        public static final int[] STYLEABLE_0101019D_0101019E = {16843165, 16843166, 16843169, 16843170, 16843171,
                16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] STYLEABLE_010101A5_01010514 = {16843173, 16844052};
        public static final int[] STYLEABLE_7F03040A_7F0304CE = {2130904074, 2130904270, 2130904271};
        /**
         * Both twelve-element arrays begin with 2130903100 (0x7F03003C), end with 2130904455
         * (0x7F030587) and contain the run 2130904362 to 2130904368, but this one reaches that run
         * at position 4, one later than the array below.
         */
        public static final int[] STYLEABLE_7F03003C_7F030136 = {2130903100, 2130903350, 2130903621, 2130903622,
                2130904362, 2130904363, 2130904364, 2130904365, 2130904366, 2130904367, 2130904368, 2130904455};
        /**
         * Positions 1 and 2 hold 0x7F030244 and 0x7F0303F0, and 0x7F03054D fills position 10
         * before the final 0x7F030587.
         */
        public static final int[] STYLEABLE_7F03003C_7F030244 = {2130903100, 2130903620, 2130904048, 2130904362,
                2130904363, 2130904364, 2130904365, 2130904366, 2130904367, 2130904368, 2130904397, 2130904455};
    }
}
