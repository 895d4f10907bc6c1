/*
 * Maps Java names to the spreadsheet module's Android resource identifiers, with one static nested
 * holder class per resource kind, so other code can name a layout, string, drawable or dimension
 * instead of writing a bare number. No type here has methods or instance state. Each int field
 * takes a literal, which makes it a compile-time constant that javac copies into every class
 * reading it. A changed value therefore reaches such a class only once that class is recompiled.
 * StyleableIds.styleableAttrs, the one array, is instead read through its field at run time. In
 * most groups the order of the values does not follow the order of the names.
 */
package com.lanrobex.office.excel;

/**
 * Android resource identifiers of the spreadsheet module, grouped by resource type.
 */
public final class ExcelResourceIds {
	/**
	 * Six attribute ids run from 2130968576 to 2130968581 with no gap. Here the suffix letters
	 * rise with the values, so a member's value is attrA plus the letter's position counted from
	 * zero: attrD is 2130968576 + 3 = 2130968579. No other group in this class uses a number in
	 * this band.
	 */
	public static final class AttrIds {
		public static final int attrA = 2130968576;
		public static final int attrB = 2130968577;
		public static final int attrC = 2130968578;
		public static final int attrD = 2130968579;
		public static final int attrE = 2130968580;
		public static final int attrF = 2130968581;
	};
	/**
	 * The nine ids cover 2131492865 through 2131492873 exactly once each, with no gap, but not in
	 * name order. idG holds the lowest, 2131492865, followed by idA, idB, idH, idI, idE, idF and
	 * idC, and idD holds the highest, 2131492873. A new id therefore cannot be placed by counting
	 * letters.
	 */
	public static final class IdIds {
		public static final int idA = 2131492866;
		public static final int idB = 2131492867;
		public static final int idC = 2131492872;
		public static final int idD = 2131492873;
		public static final int idE = 2131492870;
		public static final int idF = 2131492871;
		public static final int idG = 2131492865;
		public static final int idH = 2131492868;
		public static final int idI = 2131492869;
	};
	/**
	 * A single integer resource id. Because it is a compile-time constant int, it may appear as a
	 * case label in a switch on an id, as may every other int constant in this class; only the
	 * array in StyleableIds cannot.
	 */
	public static final class IntegerIds {
		public static final int integerA = 2130771968;
	};
	/**
	 * Two ids on adjacent numbers: boolA at 2131230720 and boolB one above it at 2131230721.
	 */
	public static final class BoolIds {
		public static final int boolA = 2131230720;
		public static final int boolB = 2131230721;
	};
	/**
	 * Five ids fill 2131296256 through 2131296260 with no gap, in an order unrelated to their
	 * letters. colorC is lowest at 2131296256, followed by colorD, colorB and colorE, and colorA
	 * is highest at 2131296260, so colorA minus colorC is 4.
	 */
	public static final class ColorIds {
		public static final int colorA = 2131296260;
		public static final int colorB = 2131296258;
		public static final int colorC = 2131296256;
		public static final int colorD = 2131296257;
		public static final int colorE = 2131296259;
	};
	/**
	 * The largest group. Its values lie between 2130837509 (drawableC) and 2130838143 (drawableCN)
	 * and form several runs in which each next value is one above the last. A run often continues
	 * from one two-letter name series into another, so the constant with the next higher value is
	 * frequently declared far away. The comments below mark where each run starts, joins another
	 * and breaks.
	 */
	public static final class DrawableIds {
		/**
		 * drawableA and drawableB, at 2130838140 and 2130838141, are not next to drawableC by
		 * value; they belong to the top run of the group.
		 */
		public static final int drawableA = 2130838140;
		public static final int drawableB = 2130838141;
		/**
		 * drawableC to drawableH take 2130837509 through 2130837514, one per letter. The next
		 * value used by this group is drawableI at 2130837520, so no constant here holds
		 * 2130837515 through 2130837519.
		 */
		public static final int drawableC = 2130837509;
		public static final int drawableD = 2130837510;
		public static final int drawableE = 2130837511;
		public static final int drawableF = 2130837512;
		public static final int drawableG = 2130837513;
		public static final int drawableH = 2130837514;
		/**
		 * From drawableI at 2130837520 the values rise by one per name without a break through
		 * drawableZ at 2130837537, then from drawableA2 at 2130837538 through drawableZ2 at
		 * 2130837563. Within the second series a member equals 2130837538 plus its letter's place
		 * counted from zero: drawableM2 is 2130837538 + 12 = 2130837550.
		 */
		public static final int drawableI = 2130837520;
		public static final int drawableJ = 2130837521;
		public static final int drawableK = 2130837522;
		public static final int drawableL = 2130837523;
		public static final int drawableM = 2130837524;
		public static final int drawableN = 2130837525;
		public static final int drawableO = 2130837526;
		public static final int drawableP = 2130837527;
		public static final int drawableQ = 2130837528;
		public static final int drawableR = 2130837529;
		public static final int drawableS = 2130837530;
		public static final int drawableT = 2130837531;
		public static final int drawableU = 2130837532;
		public static final int drawableV = 2130837533;
		public static final int drawableW = 2130837534;
		public static final int drawableX = 2130837535;
		public static final int drawableY = 2130837536;
		public static final int drawableZ = 2130837537;
		public static final int drawableA2 = 2130837538;
		public static final int drawableB2 = 2130837539;
		public static final int drawableC2 = 2130837540;
		public static final int drawableD2 = 2130837541;
		public static final int drawableE2 = 2130837542;
		public static final int drawableF2 = 2130837543;
		public static final int drawableG2 = 2130837544;
		public static final int drawableH2 = 2130837545;
		public static final int drawableI2 = 2130837546;
		public static final int drawableJ2 = 2130837547;
		public static final int drawableK2 = 2130837548;
		public static final int drawableL2 = 2130837549;
		public static final int drawableM2 = 2130837550;
		public static final int drawableN2 = 2130837551;
		public static final int drawableO2 = 2130837552;
		public static final int drawableP2 = 2130837553;
		public static final int drawableQ2 = 2130837554;
		public static final int drawableR2 = 2130837555;
		public static final int drawableS2 = 2130837556;
		public static final int drawableT2 = 2130837557;
		public static final int drawableU2 = 2130837558;
		public static final int drawableV2 = 2130837559;
		public static final int drawableW2 = 2130837560;
		public static final int drawableX2 = 2130837561;
		public static final int drawableY2 = 2130837562;
		public static final int drawableZ2 = 2130837563;
		/**
		 * drawableAA to drawableAZ take 2130837590 through 2130837615. They are declared before
		 * drawableAa to drawableAz yet come after them by value: drawableAz holds 2130837589 and
		 * drawableAA is one above it.
		 */
		public static final int drawableAA = 2130837590;
		public static final int drawableAB = 2130837591;
		public static final int drawableAC = 2130837592;
		public static final int drawableAD = 2130837593;
		public static final int drawableAE = 2130837594;
		public static final int drawableAF = 2130837595;
		public static final int drawableAG = 2130837596;
		public static final int drawableAH = 2130837597;
		public static final int drawableAI = 2130837598;
		public static final int drawableAJ = 2130837599;
		public static final int drawableAK = 2130837600;
		public static final int drawableAL = 2130837601;
		public static final int drawableAM = 2130837602;
		public static final int drawableAN = 2130837603;
		public static final int drawableAO = 2130837604;
		public static final int drawableAP = 2130837605;
		public static final int drawableAQ = 2130837606;
		public static final int drawableAR = 2130837607;
		public static final int drawableAS = 2130837608;
		public static final int drawableAT = 2130837609;
		public static final int drawableAU = 2130837610;
		public static final int drawableAV = 2130837611;
		public static final int drawableAW = 2130837612;
		public static final int drawableAX = 2130837613;
		public static final int drawableAY = 2130837614;
		public static final int drawableAZ = 2130837615;
		/**
		 * drawableAa to drawableAz take 2130837564 through 2130837589, continuing straight on from
		 * drawableZ2 at 2130837563.
		 */
		public static final int drawableAa = 2130837564;
		public static final int drawableAb = 2130837565;
		public static final int drawableAc = 2130837566;
		public static final int drawableAd = 2130837567;
		public static final int drawableAe = 2130837568;
		public static final int drawableAf = 2130837569;
		public static final int drawableAg = 2130837570;
		public static final int drawableAh = 2130837571;
		public static final int drawableAi = 2130837572;
		public static final int drawableAj = 2130837573;
		public static final int drawableAk = 2130837574;
		public static final int drawableAl = 2130837575;
		public static final int drawableAm = 2130837576;
		public static final int drawableAn = 2130837577;
		public static final int drawableAo = 2130837578;
		public static final int drawableAp = 2130837579;
		public static final int drawableAq = 2130837580;
		public static final int drawableAr = 2130837581;
		public static final int drawableAs = 2130837582;
		public static final int drawableAt = 2130837583;
		public static final int drawableAu = 2130837584;
		public static final int drawableAv = 2130837585;
		public static final int drawableAw = 2130837586;
		public static final int drawableAx = 2130837587;
		public static final int drawableAy = 2130837588;
		public static final int drawableAz = 2130837589;
		/**
		 * drawableBA to drawableBZ take 2130837642 through 2130837667, directly above drawableBz
		 * at 2130837641. The lower-case series Ba to Bz that follows in the source starts at
		 * 2130837616, one above drawableAZ at 2130837615.
		 */
		public static final int drawableBA = 2130837642;
		public static final int drawableBB = 2130837643;
		public static final int drawableBC = 2130837644;
		public static final int drawableBD = 2130837645;
		public static final int drawableBE = 2130837646;
		public static final int drawableBF = 2130837647;
		public static final int drawableBG = 2130837648;
		public static final int drawableBH = 2130837649;
		public static final int drawableBI = 2130837650;
		public static final int drawableBJ = 2130837651;
		public static final int drawableBK = 2130837652;
		public static final int drawableBL = 2130837653;
		public static final int drawableBM = 2130837654;
		public static final int drawableBN = 2130837655;
		public static final int drawableBO = 2130837656;
		public static final int drawableBP = 2130837657;
		public static final int drawableBQ = 2130837658;
		public static final int drawableBR = 2130837659;
		public static final int drawableBS = 2130837660;
		public static final int drawableBT = 2130837661;
		public static final int drawableBU = 2130837662;
		public static final int drawableBV = 2130837663;
		public static final int drawableBW = 2130837664;
		public static final int drawableBX = 2130837665;
		public static final int drawableBY = 2130837666;
		public static final int drawableBZ = 2130837667;
		/**
		 * drawableBa to drawableBz run through 26 values from 2130837616 to 2130837641, so
		 * drawableBm is 2130837616 + 12 = 2130837628.
		 */
		public static final int drawableBa = 2130837616;
		public static final int drawableBb = 2130837617;
		public static final int drawableBc = 2130837618;
		public static final int drawableBd = 2130837619;
		public static final int drawableBe = 2130837620;
		public static final int drawableBf = 2130837621;
		public static final int drawableBg = 2130837622;
		public static final int drawableBh = 2130837623;
		public static final int drawableBi = 2130837624;
		public static final int drawableBj = 2130837625;
		public static final int drawableBk = 2130837626;
		public static final int drawableBl = 2130837627;
		public static final int drawableBm = 2130837628;
		public static final int drawableBn = 2130837629;
		public static final int drawableBo = 2130837630;
		public static final int drawableBp = 2130837631;
		public static final int drawableBq = 2130837632;
		public static final int drawableBr = 2130837633;
		public static final int drawableBs = 2130837634;
		public static final int drawableBt = 2130837635;
		public static final int drawableBu = 2130837636;
		public static final int drawableBv = 2130837637;
		public static final int drawableBw = 2130837638;
		public static final int drawableBx = 2130837639;
		public static final int drawableBy = 2130837640;
		public static final int drawableBz = 2130837641;
		/**
		 * drawableCA to drawableCJ take 2130837694 through 2130837703, straight after drawableCz
		 * at 2130837693. The one-per-letter pattern stops at drawableCJ.
		 */
		public static final int drawableCA = 2130837694;
		public static final int drawableCB = 2130837695;
		public static final int drawableCC = 2130837696;
		public static final int drawableCD = 2130837697;
		public static final int drawableCE = 2130837698;
		public static final int drawableCF = 2130837699;
		public static final int drawableCG = 2130837700;
		public static final int drawableCH = 2130837701;
		public static final int drawableCI = 2130837702;
		public static final int drawableCJ = 2130837703;
		/**
		 * From drawableCK on, the values no longer follow the letters. drawableCK is 2130837849,
		 * drawableCL and drawableCM are 2130837915 and 2130837916, drawableCN jumps to 2130838143
		 * (the highest in the group), and drawableCO falls back to 2130837917. The pattern resumes
		 * at drawableCP.
		 */
		public static final int drawableCK = 2130837849;
		public static final int drawableCL = 2130837915;
		public static final int drawableCM = 2130837916;
		public static final int drawableCN = 2130838143;
		public static final int drawableCO = 2130837917;
		/**
		 * drawableCP to drawableCZ take 2130837922 through 2130837932, and drawableDa to
		 * drawableDk carry on from 2130837933 to 2130837943. CP through Dk therefore form one run
		 * of 22 values.
		 */
		public static final int drawableCP = 2130837922;
		public static final int drawableCQ = 2130837923;
		public static final int drawableCR = 2130837924;
		public static final int drawableCS = 2130837925;
		public static final int drawableCT = 2130837926;
		public static final int drawableCU = 2130837927;
		public static final int drawableCV = 2130837928;
		public static final int drawableCW = 2130837929;
		public static final int drawableCX = 2130837930;
		public static final int drawableCY = 2130837931;
		public static final int drawableCZ = 2130837932;
		public static final int drawableCa = 2130837668;
		public static final int drawableCb = 2130837669;
		public static final int drawableCc = 2130837670;
		public static final int drawableCd = 2130837671;
		public static final int drawableCe = 2130837672;
		public static final int drawableCf = 2130837673;
		public static final int drawableCg = 2130837674;
		public static final int drawableCh = 2130837675;
		public static final int drawableCi = 2130837676;
		public static final int drawableCj = 2130837677;
		public static final int drawableCk = 2130837678;
		public static final int drawableCl = 2130837679;
		public static final int drawableCm = 2130837680;
		public static final int drawableCn = 2130837681;
		public static final int drawableCo = 2130837682;
		public static final int drawableCp = 2130837683;
		public static final int drawableCq = 2130837684;
		public static final int drawableCr = 2130837685;
		public static final int drawableCs = 2130837686;
		public static final int drawableCt = 2130837687;
		public static final int drawableCu = 2130837688;
		public static final int drawableCv = 2130837689;
		public static final int drawableCw = 2130837690;
		public static final int drawableCx = 2130837691;
		public static final int drawableCy = 2130837692;
		public static final int drawableCz = 2130837693;
		public static final int drawableDa = 2130837933;
		public static final int drawableDb = 2130837934;
		public static final int drawableDc = 2130837935;
		public static final int drawableDd = 2130837936;
		public static final int drawableDe = 2130837937;
		public static final int drawableDf = 2130837938;
		public static final int drawableDg = 2130837939;
		public static final int drawableDh = 2130837940;
		public static final int drawableDi = 2130837941;
		public static final int drawableDj = 2130837942;
		public static final int drawableDk = 2130837943;
		/**
		 * These three lines start the top run of the group, 2130838129 to 2130838143. drawableDn
		 * to drawableDw take 2130838129 through 2130838138, drawableDm takes 2130838139, drawableA
		 * and drawableB take the next two, drawableDl takes 2130838142 and drawableCN takes
		 * 2130838143.
		 */
		public static final int drawableDl = 2130838142;
		public static final int drawableDm = 2130838139;
		public static final int drawableDn = 2130838129;
		public static final int drawableDo = 2130838130;
		public static final int drawableDp = 2130838131;
		public static final int drawableDq = 2130838132;
		public static final int drawableDr = 2130838133;
		public static final int drawableDs = 2130838134;
		public static final int drawableDt = 2130838135;
		public static final int drawableDu = 2130838136;
		public static final int drawableDv = 2130838137;
		public static final int drawableDw = 2130838138;
	};
	/**
	 * String ids are spread between 2131623937 (stringCu) and 2131624417 (stringBO) and are
	 * declared in no numeric order. In every group, a value that no longer matches an entry in the
	 * packaged resources makes Android lookups such as Resources.getString throw
	 * Resources.NotFoundException instead of returning a default. A value here has to change
	 * together with the resource it names.
	 */
	public static final class StringIds {
		public static final int stringA = 2131624038;
		public static final int stringB = 2131624033;
		public static final int stringC = 2131623956;
		public static final int stringD = 2131623951;
		public static final int stringE = 2131623962;
		public static final int stringF = 2131623963;
		public static final int stringG = 2131624024;
		public static final int stringH = 2131624009;
		public static final int stringI = 2131623973;
		public static final int stringJ = 2131623969;
		public static final int stringK = 2131624068;
		/**
		 * stringL, stringCr and stringAC are declared far apart but hold the adjacent values
		 * 2131624225, 2131624226 and 2131624227.
		 */
		public static final int stringL = 2131624225;
		public static final int stringM = 2131624032;
		public static final int stringN = 2131623975;
		public static final int stringO = 2131623952;
		public static final int stringP = 2131623976;
		public static final int stringQ = 2131623991;
		public static final int stringR = 2131623972;
		public static final int stringS = 2131623978;
		public static final int stringT = 2131624022;
		public static final int stringU = 2131624020;
		public static final int stringV = 2131624017;
		public static final int stringW = 2131624016;
		public static final int stringX = 2131624019;
		public static final int stringY = 2131624013;
		public static final int stringZ = 2131624018;
		public static final int stringAA = 2131624044;
		public static final int stringAB = 2131623957;
		public static final int stringAC = 2131624227;
		/**
		 * stringAD, stringAE, stringAF, stringAN and stringAO hold 2131623979 through 2131623983
		 * one after another, although seven other names sit between stringAF and stringAN in the
		 * source.
		 */
		public static final int stringAD = 2131623979;
		public static final int stringAE = 2131623980;
		public static final int stringAF = 2131623981;
		public static final int stringAG = 2131624059;
		public static final int stringAH = 2131624055;
		public static final int stringAI = 2131624057;
		public static final int stringAJ = 2131624008;
		public static final int stringAK = 2131623993;
		public static final int stringAL = 2131624078;
		public static final int stringAM = 2131623965;
		public static final int stringAN = 2131623982;
		public static final int stringAO = 2131623983;
		public static final int stringAP = 2131623997;
		public static final int stringAQ = 2131623987;
		public static final int stringAR = 2131623996;
		/**
		 * stringAS to stringAZ belong to a 33-value run with no gap, from stringBc at 2131624382
		 * up to stringBl at 2131624414, which they share with stringBa to stringBo. For instance,
		 * stringAS is 2131624386, stringBa is 2131624387 and stringAT is 2131624391.
		 */
		public static final int stringAS = 2131624386;
		public static final int stringAT = 2131624391;
		public static final int stringAU = 2131624389;
		public static final int stringAV = 2131624388;
		public static final int stringAW = 2131624392;
		public static final int stringAX = 2131624393;
		public static final int stringAY = 2131624390;
		public static final int stringAZ = 2131624395;
		public static final int stringAa = 2131624021;
		public static final int stringAb = 2131624015;
		public static final int stringAc = 2131624014;
		public static final int stringAd = 2131624000;
		public static final int stringAe = 2131623967;
		public static final int stringAf = 2131624060;
		public static final int stringAg = 2131624064;
		public static final int stringAh = 2131624066;
		public static final int stringAi = 2131624062;
		public static final int stringAj = 2131624063;
		public static final int stringAk = 2131624065;
		public static final int stringAl = 2131624061;
		/**
		 * stringAm to stringAq sit in the run 2131624255 to 2131624267 together with stringD2 (the
		 * lowest), stringE2, stringBK to stringBM, stringCg, stringCh and stringBA (the highest).
		 * stringAm is 2131624256, one above stringD2.
		 */
		public static final int stringAm = 2131624256;
		public static final int stringAn = 2131624258;
		public static final int stringAo = 2131624259;
		public static final int stringAp = 2131624260;
		public static final int stringAq = 2131624261;
		public static final int stringAr = 2131624072;
		public static final int stringAs = 2131624030;
		public static final int stringAt = 2131624039;
		public static final int stringAu = 2131624073;
		public static final int stringAv = 2131624075;
		public static final int stringAw = 2131624069;
		public static final int stringAx = 2131624067;
		public static final int stringAy = 2131624074;
		public static final int stringAz = 2131624043;
		public static final int stringA2 = 2131624052;
		public static final int stringB2 = 2131624054;
		public static final int stringBA = 2131624267;
		public static final int stringBB = 2131624029;
		public static final int stringBC = 2131624028;
		public static final int stringBD = 2131624034;
		public static final int stringBE = 2131623959;
		public static final int stringBF = 2131623964;
		public static final int stringBG = 2131623968;
		public static final int stringBH = 2131623992;
		public static final int stringBI = 2131624079;
		public static final int stringBJ = 2131624027;
		public static final int stringBK = 2131624262;
		public static final int stringBL = 2131624263;
		public static final int stringBM = 2131624264;
		/**
		 * stringBN and stringBO take 2131624416 and 2131624417, the highest string ids. No string
		 * id here holds 2131624415, which lies between them and stringBl at 2131624414.
		 */
		public static final int stringBN = 2131624416;
		public static final int stringBO = 2131624417;
		public static final int stringBP = 2131624042;
		public static final int stringBQ = 2131624041;
		public static final int stringBR = 2131623985;
		public static final int stringBS = 2131623989;
		public static final int stringBT = 2131624011;
		public static final int stringBU = 2131624056;
		public static final int stringBV = 2131624058;
		public static final int stringBW = 2131623984;
		public static final int stringBX = 2131624002;
		public static final int stringBY = 2131623995;
		public static final int stringBZ = 2131624004;
		public static final int stringBa = 2131624387;
		public static final int stringBb = 2131624394;
		public static final int stringBc = 2131624382;
		public static final int stringBd = 2131624385;
		public static final int stringBe = 2131624384;
		public static final int stringBf = 2131624383;
		public static final int stringBg = 2131624406;
		public static final int stringBh = 2131624407;
		public static final int stringBi = 2131624409;
		public static final int stringBj = 2131624408;
		public static final int stringBk = 2131624410;
		public static final int stringBl = 2131624414;
		public static final int stringBm = 2131624413;
		public static final int stringBn = 2131624411;
		public static final int stringBo = 2131624412;
		public static final int stringBp = 2131624396;
		public static final int stringBq = 2131624399;
		public static final int stringBr = 2131624398;
		public static final int stringBs = 2131624404;
		public static final int stringBt = 2131624403;
		public static final int stringBu = 2131624405;
		public static final int stringBv = 2131624400;
		public static final int stringBw = 2131624397;
		public static final int stringBx = 2131624401;
		public static final int stringBy = 2131624402;
		public static final int stringBz = 2131624025;
		public static final int stringC2 = 2131624050;
		/**
		 * stringCA to stringCF hold values between 2131624085 and 2131624092, in the order CF, CB,
		 * CC, then CA, then CE and CD. stringCx at 2131624088 and stringCt at 2131624090 fill the
		 * two gaps.
		 */
		public static final int stringCA = 2131624089;
		public static final int stringCB = 2131624086;
		public static final int stringCC = 2131624087;
		public static final int stringCD = 2131624092;
		public static final int stringCE = 2131624091;
		public static final int stringCF = 2131624085;
		public static final int stringCG = 2131624001;
		public static final int stringCH = 2131624071;
		public static final int stringCI = 2131623958;
		public static final int stringCJ = 2131624053;
		public static final int stringCK = 2131624049;
		public static final int stringCL = 2131624046;
		public static final int stringCM = 2131624047;
		public static final int stringCa = 2131624003;
		public static final int stringCb = 2131623994;
		public static final int stringCc = 2131623988;
		public static final int stringCd = 2131624077;
		public static final int stringCe = 2131624081;
		public static final int stringCf = 2131624080;
		public static final int stringCg = 2131624265;
		public static final int stringCh = 2131624266;
		public static final int stringCi = 2131623977;
		public static final int stringCj = 2131623970;
		public static final int stringCk = 2131623971;
		public static final int stringCl = 2131623974;
		public static final int stringCm = 2131623960;
		public static final int stringCn = 2131623961;
		public static final int stringCo = 2131624010;
		public static final int stringCp = 2131624012;
		public static final int stringCq = 2131623990;
		public static final int stringCr = 2131624226;
		public static final int stringCs = 2131624023;
		public static final int stringCt = 2131624090;
		/**
		 * stringCu holds the smallest string id, 2131623937.
		 */
		public static final int stringCu = 2131623937;
		public static final int stringCv = 2131624076;
		public static final int stringCw = 2131624093;
		public static final int stringCx = 2131624088;
		public static final int stringCy = 2131624084;
		public static final int stringCz = 2131624083;
		public static final int stringD2 = 2131624255;
		public static final int stringE2 = 2131624257;
		public static final int stringF2 = 2131624048;
		public static final int stringG2 = 2131624045;
		public static final int stringH2 = 2131624051;
		public static final int stringI2 = 2131624007;
		public static final int stringJ2 = 2131624070;
		public static final int stringK2 = 2131624082;
		public static final int stringL2 = 2131624040;
		public static final int stringM2 = 2131624031;
		public static final int stringN2 = 2131624006;
		public static final int stringO2 = 2131624026;
		public static final int stringP2 = 2131623955;
		public static final int stringQ2 = 2131623966;
		public static final int stringR2 = 2131623986;
		public static final int stringS2 = 2131623998;
		public static final int stringT2 = 2131623999;
		public static final int stringU2 = 2131624005;
		public static final int stringV2 = 2131623954;
		public static final int stringW2 = 2131623953;
		public static final int stringX2 = 2131624035;
		public static final int stringY2 = 2131624036;
		public static final int stringZ2 = 2131624037;
	};
	/**
	 * layoutAa to layoutAz take 2130903044 through 2130903069, and layoutA to layoutM continue at
	 * 2130903070 through 2130903082. The run therefore starts with the series declared last, and
	 * layoutM is 2130903070 + 12 = 2130903082.
	 */
	public static final class LayoutIds {
		public static final int layoutA = 2130903070;
		public static final int layoutB = 2130903071;
		public static final int layoutC = 2130903072;
		public static final int layoutD = 2130903073;
		public static final int layoutE = 2130903074;
		public static final int layoutF = 2130903075;
		public static final int layoutG = 2130903076;
		public static final int layoutH = 2130903077;
		public static final int layoutI = 2130903078;
		public static final int layoutJ = 2130903079;
		public static final int layoutK = 2130903080;
		public static final int layoutL = 2130903081;
		public static final int layoutM = 2130903082;
		/**
		 * layoutN and layoutO break the run at 2130903119 and 2130903122. layoutP to layoutT then
		 * take 2130903128 through 2130903132, one per letter.
		 */
		public static final int layoutN = 2130903119;
		public static final int layoutO = 2130903122;
		public static final int layoutP = 2130903128;
		public static final int layoutQ = 2130903129;
		public static final int layoutR = 2130903130;
		public static final int layoutS = 2130903131;
		public static final int layoutT = 2130903132;
		public static final int layoutAa = 2130903044;
		public static final int layoutAb = 2130903045;
		public static final int layoutAc = 2130903046;
		public static final int layoutAd = 2130903047;
		public static final int layoutAe = 2130903048;
		public static final int layoutAf = 2130903049;
		public static final int layoutAg = 2130903050;
		public static final int layoutAh = 2130903051;
		public static final int layoutAi = 2130903052;
		public static final int layoutAj = 2130903053;
		public static final int layoutAk = 2130903054;
		public static final int layoutAl = 2130903055;
		public static final int layoutAm = 2130903056;
		public static final int layoutAn = 2130903057;
		public static final int layoutAo = 2130903058;
		public static final int layoutAp = 2130903059;
		public static final int layoutAq = 2130903060;
		public static final int layoutAr = 2130903061;
		public static final int layoutAs = 2130903062;
		public static final int layoutAt = 2130903063;
		public static final int layoutAu = 2130903064;
		public static final int layoutAv = 2130903065;
		public static final int layoutAw = 2130903066;
		public static final int layoutAx = 2130903067;
		public static final int layoutAy = 2130903068;
		public static final int layoutAz = 2130903069;
	};
	/**
	 * Two menu ids, two apart: 2131689472 and 2131689474. They are the largest values in the
	 * class, yet they stay 2147483647 - 2131689474 = 15794173 below Integer.MAX_VALUE. Every
	 * literal here therefore fits an int without overflow and needs no long suffix.
	 */
	public static final class MenuIds {
		public static final int menuA = 2131689472;
		public static final int menuB = 2131689474;
	};
	/**
	 * Dimension ids fall into two bands, 2131165184 to 2131165221 and 2131165380 to 2131165513,
	 * and no dimension id lies between 2131165222 and 2131165379. The declaration order mixes the
	 * bands. dimenA to dimenO, dimenBR to dimenBZ, and dimenCa to dimenCp except dimenCh and
	 * dimenCi sit in the low band. All the other names are in the high band.
	 */
	public static final class DimenIds {
		public static final int dimenA = 2131165185;
		public static final int dimenB = 2131165186;
		public static final int dimenC = 2131165194;
		public static final int dimenD = 2131165188;
		public static final int dimenE = 2131165200;
		public static final int dimenF = 2131165214;
		public static final int dimenG = 2131165213;
		public static final int dimenH = 2131165212;
		public static final int dimenI = 2131165211;
		public static final int dimenJ = 2131165216;
		public static final int dimenK = 2131165215;
		public static final int dimenL = 2131165206;
		public static final int dimenM = 2131165201;
		public static final int dimenN = 2131165202;
		public static final int dimenO = 2131165210;
		public static final int dimenP = 2131165494;
		public static final int dimenQ = 2131165492;
		public static final int dimenR = 2131165512;
		public static final int dimenS = 2131165491;
		public static final int dimenT = 2131165497;
		public static final int dimenU = 2131165493;
		public static final int dimenV = 2131165495;
		public static final int dimenW = 2131165500;
		public static final int dimenX = 2131165510;
		public static final int dimenY = 2131165496;
		/**
		 * dimenZ holds the highest dimension id, 2131165513, one above dimenR at 2131165512.
		 */
		public static final int dimenZ = 2131165513;
		public static final int dimenAa = 2131165475;
		public static final int dimenAb = 2131165392;
		public static final int dimenAc = 2131165395;
		public static final int dimenAd = 2131165470;
		public static final int dimenAe = 2131165451;
		public static final int dimenAf = 2131165411;
		public static final int dimenAg = 2131165427;
		public static final int dimenAh = 2131165387;
		public static final int dimenAi = 2131165476;
		public static final int dimenAj = 2131165385;
		public static final int dimenAk = 2131165386;
		public static final int dimenAl = 2131165409;
		public static final int dimenAm = 2131165408;
		public static final int dimenAn = 2131165449;
		public static final int dimenAo = 2131165406;
		public static final int dimenAp = 2131165416;
		public static final int dimenAq = 2131165461;
		public static final int dimenAr = 2131165454;
		public static final int dimenAs = 2131165443;
		public static final int dimenAt = 2131165460;
		public static final int dimenAu = 2131165428;
		public static final int dimenAv = 2131165382;
		public static final int dimenAw = 2131165417;
		public static final int dimenAx = 2131165419;
		public static final int dimenAy = 2131165418;
		public static final int dimenAz = 2131165473;
		public static final int dimenAA = 2131165422;
		public static final int dimenAB = 2131165421;
		public static final int dimenAC = 2131165437;
		public static final int dimenAD = 2131165466;
		public static final int dimenAE = 2131165474;
		public static final int dimenAF = 2131165442;
		public static final int dimenAG = 2131165467;
		public static final int dimenAH = 2131165407;
		public static final int dimenAI = 2131165447;
		public static final int dimenAJ = 2131165380;
		public static final int dimenAK = 2131165398;
		public static final int dimenAL = 2131165429;
		public static final int dimenAM = 2131165471;
		public static final int dimenAN = 2131165391;
		public static final int dimenAO = 2131165425;
		public static final int dimenAP = 2131165435;
		public static final int dimenAQ = 2131165439;
		public static final int dimenAR = 2131165412;
		public static final int dimenAS = 2131165415;
		public static final int dimenAT = 2131165384;
		public static final int dimenAU = 2131165434;
		public static final int dimenAV = 2131165479;
		public static final int dimenAW = 2131165478;
		public static final int dimenAX = 2131165480;
		public static final int dimenAY = 2131165438;
		public static final int dimenAZ = 2131165390;
		public static final int dimenA2 = 2131165446;
		public static final int dimenB2 = 2131165453;
		public static final int dimenC2 = 2131165463;
		public static final int dimenD2 = 2131165420;
		public static final int dimenE2 = 2131165448;
		public static final int dimenF2 = 2131165477;
		public static final int dimenG2 = 2131165381;
		public static final int dimenH2 = 2131165436;
		public static final int dimenI2 = 2131165410;
		public static final int dimenJ2 = 2131165403;
		public static final int dimenK2 = 2131165413;
		public static final int dimenL2 = 2131165402;
		public static final int dimenM2 = 2131165399;
		public static final int dimenN2 = 2131165383;
		public static final int dimenO2 = 2131165468;
		public static final int dimenP2 = 2131165472;
		public static final int dimenQ2 = 2131165388;
		public static final int dimenR2 = 2131165414;
		public static final int dimenS2 = 2131165456;
		public static final int dimenT2 = 2131165469;
		public static final int dimenU2 = 2131165397;
		public static final int dimenV2 = 2131165445;
		public static final int dimenW2 = 2131165396;
		public static final int dimenX2 = 2131165426;
		public static final int dimenY2 = 2131165457;
		public static final int dimenZ2 = 2131165400;
		public static final int dimenBA = 2131165481;
		public static final int dimenBB = 2131165482;
		public static final int dimenBC = 2131165483;
		public static final int dimenBD = 2131165484;
		public static final int dimenBE = 2131165508;
		public static final int dimenBF = 2131165509;
		public static final int dimenBG = 2131165505;
		public static final int dimenBH = 2131165490;
		public static final int dimenBI = 2131165486;
		public static final int dimenBJ = 2131165506;
		public static final int dimenBK = 2131165485;
		public static final int dimenBL = 2131165499;
		public static final int dimenBM = 2131165507;
		public static final int dimenBN = 2131165504;
		public static final int dimenBO = 2131165502;
		public static final int dimenBP = 2131165501;
		public static final int dimenBQ = 2131165489;
		public static final int dimenBR = 2131165221;
		public static final int dimenBS = 2131165196;
		public static final int dimenBT = 2131165208;
		/**
		 * dimenBU holds the lowest dimension id, 2131165184, one below dimenA at 2131165185.
		 */
		public static final int dimenBU = 2131165184;
		public static final int dimenBV = 2131165191;
		public static final int dimenBW = 2131165193;
		public static final int dimenBX = 2131165203;
		public static final int dimenBY = 2131165204;
		public static final int dimenBZ = 2131165209;
		public static final int dimenBa = 2131165430;
		public static final int dimenBb = 2131165450;
		public static final int dimenBc = 2131165401;
		public static final int dimenBd = 2131165431;
		public static final int dimenBe = 2131165432;
		public static final int dimenBf = 2131165404;
		public static final int dimenBg = 2131165440;
		public static final int dimenBh = 2131165441;
		public static final int dimenBi = 2131165394;
		public static final int dimenBj = 2131165423;
		public static final int dimenBk = 2131165458;
		public static final int dimenBl = 2131165424;
		public static final int dimenBm = 2131165465;
		public static final int dimenBn = 2131165459;
		public static final int dimenBo = 2131165464;
		public static final int dimenBp = 2131165389;
		public static final int dimenBq = 2131165452;
		public static final int dimenBr = 2131165462;
		public static final int dimenBs = 2131165455;
		public static final int dimenBt = 2131165444;
		public static final int dimenBu = 2131165393;
		public static final int dimenBv = 2131165433;
		public static final int dimenBw = 2131165405;
		public static final int dimenBx = 2131165488;
		public static final int dimenBy = 2131165487;
		public static final int dimenBz = 2131165498;
		public static final int dimenCa = 2131165218;
		public static final int dimenCb = 2131165207;
		public static final int dimenCc = 2131165190;
		public static final int dimenCd = 2131165187;
		public static final int dimenCe = 2131165220;
		public static final int dimenCf = 2131165219;
		public static final int dimenCg = 2131165199;
		public static final int dimenCh = 2131165511;
		public static final int dimenCi = 2131165503;
		public static final int dimenCj = 2131165205;
		public static final int dimenCk = 2131165195;
		public static final int dimenCl = 2131165197;
		public static final int dimenCm = 2131165192;
		public static final int dimenCn = 2131165198;
		public static final int dimenCo = 2131165189;
		public static final int dimenCp = 2131165217;
	};
	/**
	 * Animation ids form two runs, 2131361792 to 2131361796 and 2131361811 to 2131361832, each
	 * without a gap; nothing in this group holds 2131361797 to 2131361810. The letters do not
	 * follow the values: within the upper run animT is lowest at 2131361811 and animI is highest
	 * at 2131361832.
	 */
	public static final class AnimIds {
		public static final int animA = 2131361795;
		public static final int animB = 2131361796;
		public static final int animC = 2131361825;
		public static final int animD = 2131361829;
		public static final int animE = 2131361827;
		public static final int animF = 2131361826;
		public static final int animG = 2131361830;
		public static final int animH = 2131361824;
		public static final int animI = 2131361832;
		public static final int animJ = 2131361828;
		public static final int animK = 2131361831;
		public static final int animL = 2131361819;
		public static final int animM = 2131361820;
		public static final int animN = 2131361821;
		public static final int animO = 2131361822;
		public static final int animP = 2131361818;
		public static final int animQ = 2131361815;
		public static final int animR = 2131361816;
		public static final int animS = 2131361817;
		public static final int animT = 2131361811;
		public static final int animU = 2131361814;
		public static final int animV = 2131361823;
		public static final int animW = 2131361813;
		public static final int animX = 2131361812;
		/**
		 * animA2, animY and animZ take 2131361792 to 2131361794, and animA and animB take
		 * 2131361795 and 2131361796. Together they form the lower run, with animA2 the lowest.
		 */
		public static final int animY = 2131361793;
		public static final int animZ = 2131361794;
		public static final int animA2 = 2131361792;
	};
	/**
	 * Unlike the other groups, this one pairs an array with an index into it. styleableAttrs is
	 * not a constant expression, so readers reach it through the field at run time, while
	 * styleableBIndex is a constant that is copied into readers at compile time. The index must
	 * stay below styleableAttrs.length, here 1, or indexing the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final class StyleableIds {
		/**
		 * The one element is written in hexadecimal, while every other value in the class is
		 * decimal. Java reads both as the same int type, so comparing it with the decimal
		 * constants compares plain numbers.
		 */
		public static final int[] styleableAttrs = { 
			0x7f010000
		};
		/** Index of the single attribute in {@link #styleableAttrs}. */
		public static final int styleableBIndex = 0;
	};
	/**
	 * Four array ids on consecutive numbers in name order, from arrayA at 2131034112 up to arrayD
	 * at 2131034115.
	 */
	public static final class ArrayIds {
		public static final int arrayA = 2131034112;
		public static final int arrayB = 2131034113;
		public static final int arrayC = 2131034114;
		public static final int arrayD = 2131034115;
	};
};
