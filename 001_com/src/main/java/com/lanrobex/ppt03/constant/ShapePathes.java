/*
 * Maps integer shape keys to geometry recipes, each made of three strings that only make sense
 * together. The path holds drawing commands in a 21600-unit box. The formulas are a semicolon
 * list, and a later formula or a path coordinate refers to result n as @n. The adjust values are a
 * comma list of defaults that formulas read as #n. initial() builds the whole table once, during
 * class initialization, and stores it in the static field shapes. Callers read it with
 * shapes.get(key) and get null for any key that is never put.
 */
package com.lanrobex.ppt03.constant;

import java.util.HashMap;

/**
 * Has only static members and does no computing of its own. Nothing here parses or checks the
 * strings, so a malformed entry surfaces only in whatever code reads them.
 */
public final class ShapePathes {
	/**
	 * Plain mutable holder for one entry. There is no validation, and null is accepted for any
	 * field. equals and hashCode are not overridden, so two holders with equal strings are still
	 * different objects.
	 */
	public static class PathParameters {
		/**
		 * Drawing commands: m moves, l draws lines, r draws lines relative to the current point, c
		 * and v draw curves, qx and qy draw quarter ellipses, and wr, ar, at, wa and al draw arcs.
		 * x closes a subpath and e ends it. nf turns off fill for a subpath and ns turns off
		 * stroke. A number left out between commas reads as 0, so "m,l,21600" moves to (0,0) and
		 * then draws to (0,21600).
		 */
		private String path;
		/**
		 * Each entry is an operator followed by up to three operands and ends with ";". Its
		 * position in the list, counting from 0, is its @ index. In this syntax sum a b c gives
		 * a+b-c, prod a b c gives a*b/c, mid a b gives the average of a and b, and if v a b gives
		 * a when v is greater than 0 and b otherwise. Entries with no formulas carry ";" alone.
		 */
		private String formulas;
		/**
		 * The position in the comma list gives the # index. For example, "5400,4320," sets #0 to
		 * 5400 and #1 to 4320. Entries with no adjustable handles carry "," alone.
		 */
		private String adjustValues;

		/**
		 * Stores the three references exactly as given, with no copying, trimming or null check.
		 */
		public PathParameters(String path, String formulas,
				String adjustValues) {
			// Calls Object's no-argument constructor, which has the same effect as leaving the
			// line out.
			super();
			this.path = path;
			this.formulas = formulas;
			this.adjustValues = adjustValues;
		}

		/**
		 * Returns the stored reference itself, which is null if the holder was built with null.
		 */
		public String getPath() {
			return path;
		}

		/**
		 * shapes keeps one holder per key and get returns that same object every time. A setter
		 * call on it therefore changes what every later lookup of that key sees.
		 */
		public void setPath(String path) {
			this.path = path;
		}

		public String getFormulas() {
			return formulas;
		}

		public void setFormulas(String formulas) {
			this.formulas = formulas;
		}

		/**
		 * Returns the raw comma list. Most lists end with a trailing comma, so splitting must
		 * tolerate an empty last field.
		 */
		public String getAdjustValues() {
			return adjustValues;
		}

		/**
		 * Changing the count or order of values shifts every #n that the formulas read.
		 */
		public void setAdjustValues(String adjustValues) {
			this.adjustValues = adjustValues;
		}

	}

	/**
	 * final fixes only which map the field refers to. The map itself stays a mutable HashMap, so a
	 * put or remove through this field changes the table for every user.
	 */
	public static final HashMap<Integer, PathParameters> shapes = initial();

	/**
	 * Creates a new map, performs one put per key and returns the map. No key is put twice, so no
	 * later put overwrites an earlier one. Keys are not contiguous: 3, 10, 13 and others are never
	 * added, so get returns null for them.
	 */
	private static HashMap<Integer, PathParameters> initial() {
		// The local map is filled completely before being returned, so the field receives it only
		// after every put has run.
		HashMap<Integer, PathParameters> tmpShapes = new HashMap<Integer, PathParameters>();

		// Trace: move to (0,0), line to (0,21600), relative step (21600,0) to (21600,21600), line
		// to (21600,0), then x closes back to (0,0). This is the full rectangle, with no formulas
		// and no handles.
		tmpShapes.put(new Integer(1), new PathParameters(
				"m,l,21600r21600,l21600,xe", ";", ","));
		// Carries an empty path along with the placeholder ";" and "," strings, so this key yields
		// no drawing commands.
		tmpShapes.put(new Integer(2), new PathParameters("", ";", ","));
		// The l command takes several points in a row, giving (10800,0) → (0,10800) →
		// (10800,21600) → (21600,10800). That is four points on the edge midpoints.
		tmpShapes.put(new Integer(4),
				new PathParameters(
						"m10800,l,10800,10800,21600,21600,10800xe", ";", ","));
		// @0 copies #0, so the default apex is at (10800,0). The path runs to (0,21600), steps
		// relatively by 21600 to (21600,21600) and closes. @1 and @2 work out to 5400 and 16200.
		tmpShapes
				.put(new Integer(5),
						new PathParameters(
								"m@0,l,21600r21600,xe",
								"val #0;prod #0 1 2;sum @1 10800 0;",
								"10800,"));
		// Move to (0,0), draw to (0,21600) and step right by 21600, then close. The result is a
		// triangle with its right angle at the bottom left.
		tmpShapes.put(new Integer(6), new PathParameters(
				"m,l,21600r21600,xe", ";", ","));
		// With #0 at 5400 and width 21600, @1 = 21600 - 5400 = 16200. The outline is (5400,0) →
		// (0,21600) → (16200,21600) → (21600,0), a four-sided figure with two slanted sides offset
		// by #0.
		tmpShapes
				.put(new Integer(7),
						new PathParameters(
								"m@0,l,21600@1,21600,21600,xe",
								"val #0;sum width 0 #0;prod #0 1 2;sum width 0 @2;mid #0 width;mid @1 0;prod height width #0;prod @6 1 2;sum height 0 @7;prod width 1 2;sum #0 0 @9;if @10 @8 0;if @10 @7 height;",
								"5400,"));
		// Uses the same formula list as the entry above but moves the offset to the bottom edge:
		// (0,0) → (5400,21600) → (16200,21600) → (21600,0). The bottom edge is 10800 wide and the
		// top is full width.
		tmpShapes
				.put(new Integer(8),
						new PathParameters(
								"m,l@0,21600@1,21600,21600,xe",
								"val #0;sum width 0 #0;prod #0 1 2;sum width 0 @2;mid #0 width;mid @1 0;prod height width #0;prod @6 1 2;sum height 0 @7;prod width 1 2;sum #0 0 @9;if @10 @8 0;if @10 @7 height;",
								"5400,"));
		// With #0 at 5400, @0 = 5400 and @1 = 16200. That gives six points: (5400,0), (0,10800),
		// (5400,21600), (16200,21600), (21600,10800) and (16200,0).
		tmpShapes
				.put(new Integer(9),
						new PathParameters(
								"m@0,l,10800@0,21600@1,21600,21600,10800@1,xe",
								"val #0;sum width 0 #0;sum height 0 #0;prod @0 2929 10000;sum width 0 @3;sum height 0 @3;",
								"5400,"));
		// With #0 at 5400, @0 = 5400 and @1 = @2 = 16200. The twelve points cut a 5400 square out
		// of each corner, which leaves arms 10800 wide. Raising #0 toward 10800 narrows the arms
		// to nothing.
		tmpShapes
				.put(new Integer(11),
						new PathParameters(
								"m@0,l@0@0,0@0,0@2@0@2@0,21600@1,21600@1@2,21600@2,21600@0@1@0@1,xe",
								"val #0;sum width 0 #0;sum height 0 #0;prod @0 2929 10000;sum width 0 @3;sum height 0 @3;val width;val height;prod width 1 2;prod height 1 2;",
								"5400,"));
		// Mixes absolute l points with relative r steps. The steps r6720,5146 and r6600,-5019 land
		// at (6720,13405) and (10800,16581). The ten vertices pair up around x = 10800, for
		// example 8280 with 13320 and 4200 with 17400.
		tmpShapes
				.put(new Integer(12),
						new PathParameters(
								"m10800,l8280,8259,,8259r6720,5146l4200,21600r6600,-5019l17400,21600,14880,13405,21600,8259r-8280,xe",
								";", ","));
		// @0 = #0 = 16200. The path is (16200,0) → (0,0) → (0,21600) → (16200,21600) →
		// (21600,10800), so the point reaches the right edge at mid-height.
		tmpShapes
				.put(new Integer(15),
						new PathParameters(
								"m@0,l,,,21600@0,21600,21600,10800xe",
								"val #0;prod #0 1 2;", "16200,"));
		// The first subpath is the filled outline. The two nf subpaths draw only edges: one from
		// (0,@0) across to (@1,@0) and up to (21600,0), one from (@1,@0) down to (@1,21600). With
		// #0 at 5400, @0 = 5400 and @1 = @2 = 16200.
		tmpShapes
				.put(new Integer(16),
						new PathParameters(
								"m@0,l0@0,,21600@1,21600,21600@2,21600,xem0@0nfl@1@0,21600,em@1@0nfl@1,21600e",
								"val #0;sum width 0 #0;sum height 0 #0;mid height #0;prod @1 1 2;prod @2 1 2;mid width #0;",
								"5400,"));
		// The same wr arc, in a box from (-21600,0) to (21600,43200), is traced twice. The first
		// pass is nf, so it is stroked only. The second adds a line to (0,21600), closes, and is
		// ns, so it is filled only.
		tmpShapes
				.put(new Integer(19),
						new PathParameters(
								"wr-21600,,21600,43200,,,21600,21600nfewr-21600,,21600,43200,,,21600,21600l,21600nsxe",
								"val #2;val #3;val #4;",
								"-5898240,,,21600,21600,"));
		// Straight edges alternate with qy and qx quarter segments. With #0 at 3600, @1 = @2 =
		// 18000, so each corner segment spans 3600 units on both axes.
		tmpShapes
				.put(new Integer(21),
						new PathParameters(
								"m@0,qy0@0l0@2qx@0,21600l@1,21600qy21600@2l21600@0qx@1,xe",
								"val #0;sum width 0 #0;sum height 0 #0;prod @0 7071 10000;sum width 0 @3;sum height 0 @3;val width;val height;prod width 1 2;prod height 1 2;",
								"3600,"));
		// With #0 at 5400, @1 = 2700 and @2 = 18900. The outline curves from (10800,0) down to y =
		// 2700 and from y = 18900 down to (10800,21600). The trailing nf subpath adds a
		// stroke-only curve from (0,2700) through (10800,5400) to (21600,2700).
		tmpShapes
				.put(new Integer(22),
						new PathParameters(
								"m10800,qx0@1l0@2qy10800,21600,21600@2l21600@1qy10800,xem0@1qy10800@0,21600@1nfe",
								"val #0;prod #0 1 2;sum height 0 @1;",
								"5400,"));
		// The outer loop passes left, top, right and bottom of the box. With #0 at 5400, the inner
		// loop passes (5400,10800), (10800,16200), (16200,10800) and (10800,5400). That is the
		// opposite way round, with its width set by #0.
		tmpShapes
				.put(new Integer(23),
						new PathParameters(
								"m,10800qy10800,,21600,10800,10800,21600,,10800xm@0,10800qy10800@2@1,10800,10800@0@0,10800xe",
								"val #0;sum width 0 #0;sum height 0 #0;prod @0 2929 10000;sum width 0 @3;sum height 0 @3;",
								"5400,"));
		// @0..@3 copy #0..#3, so the defaults (-8280,24300) and (-1800,4050) give a line whose
		// first end lies outside the 0..21600 box. The line subpath is "nf"; the rectangle after
		// it is "ns", so the rectangle is filled but not stroked.
		tmpShapes
				.put(new Integer(41),
						new PathParameters(
								"m@0@1l@2@3nfem,l21600,r,21600l,21600nsxe",
								"val #0;val #1;val #2;val #3;", "-8280,24300,-1800,4050,"));
		// Follows the layout of the entry above, but the nf leader line has a bend. With the
		// defaults it runs (-10080,24300) → (-3600,4050) → (-1800,4050). The rectangle after it is
		// again ns.
		tmpShapes
				.put(new Integer(42),
						new PathParameters(
								"m@0@1l@2@3@4@5nfem,l21600,r,21600l,21600nsxe",
								"val #0;val #1;val #2;val #3;val #4;val #5;",
								"-10080,24300,-3600,4050,-1800,4050,"));
		// The leader has four points and all x defaults lie past 21600: (23400,24400),
		// (25200,21600), (25200,4050), (23400,4050). The line therefore sits to the right of the
		// box.
		tmpShapes
				.put(new Integer(43),
						new PathParameters(
								"m@0@1l@2@3@4@5@6@7nfem,l21600,r,21600l,21600nsxe",
								"val #0;val #1;val #2;val #3;val #4;val #5;val #6;val #7;",
								"23400,24400,25200,21600,25200,4050,23400,4050"));
		// Adds a stroke-only vertical line at x = @2 running the full height. With the default #2
		// of -1800, the line sits 1800 units left of the box, at the same x as the leader's end.
		tmpShapes
				.put(new Integer(44),
						new PathParameters(
								"m@0@1l@2@3nfem@2,l@2,21600nfem,l21600,r,21600l,21600nsxe",
								"val #0;val #1;val #2;val #3;",
								"-8280,24300,-1800,4050,"));
		// The full-height nf line follows @4, which is the x of the leader's last point and -1800
		// by default.
		tmpShapes
				.put(new Integer(45),
						new PathParameters(
								"m@0@1l@2@3@4@5nfem@4,l@4,21600nfem,l21600,r,21600l,21600nsxe",
								"val #0;val #1;val #2;val #3;val #4;val #5;",
								"-10080,24300,-3600,4050,-1800,4050,"));
		// The full-height nf line follows @6, which is the leader's last x and 23400 by default,
		// so the line stands on the right side.
		tmpShapes
				.put(new Integer(46),
						new PathParameters(
								"m@0@1l@2@3@4@5@6@7nfem@6,l@6,21600nfem,l21600,r,21600l,21600nsxe",
								"val #0;val #1;val #2;val #3;val #4;val #5;val #6;val #7;",
								"23400,24400,25200,21600,25200,4050,23400,4050,"));
		// Same leader and defaults as key 41, but the rectangle subpath ends in plain xe without
		// ns. The box is therefore both filled and stroked.
		tmpShapes
				.put(new Integer(47),
						new PathParameters(
								"m@0@1l@2@3nfem,l21600,r,21600l,21600xe",
								"val #0;val #1;val #2;val #3;",
								"-8280,24300,-1800,4050,"));
		// Same as key 42 except that the rectangle lacks ns, so it is stroked as well as filled.
		tmpShapes
				.put(new Integer(48),
						new PathParameters(
								"m@0@1l@2@3@4@5nfem,l21600,r,21600l,21600xe",
								"val #0;val #1;val #2;val #3;val #4;val #5;",
								"-10080,24300,-3600,4050,-1800,4050,"));
		// Same as key 43 except that the rectangle lacks ns, so it is stroked as well as filled.
		tmpShapes
				.put(new Integer(49),
						new PathParameters(
								"m@0@1l@2@3@4@5@6@7nfem,l21600,r,21600l,21600xe",
								"val #0;val #1;val #2;val #3;val #4;val #5;val #6;val #7;",
								"23400,24400,25200,21600,25200,4050,23400,4050,"));
		// Same as key 44 except that the rectangle lacks ns, so it is stroked as well as filled.
		tmpShapes
				.put(new Integer(50),
						new PathParameters(
								"m@0@1l@2@3nfem@2,l@2,21600nfem,l21600,r,21600l,21600xe",
								"val #0;val #1;val #2;val #3;",
								"-8280,24300,-1800,4050,"));
		// Same as key 45 except that the rectangle lacks ns, so it is stroked as well as filled.
		tmpShapes
				.put(new Integer(51),
						new PathParameters(
								"m@0@1l@2@3@4@5nfem@4,l@4,21600nfem,l21600,r,21600l,21600xe",
								"val #0;val #1;val #2;val #3;val #4;val #5;",
								"-10080,24300,-3600,4050,-1800,4050,"));
		// Same as key 46 except that the rectangle lacks ns, so it is stroked as well as filled.
		tmpShapes
				.put(new Integer(52),
						new PathParameters(
								"m@0@1l@2@3@4@5@6@7nfem@6,l@6,21600nfem,l21600,r,21600l,21600xe",
								"val #0;val #1;val #2;val #3;val #4;val #5;val #6;val #7;",
								"23400,24400,25200,21600,25200,4050,23400,4050,"));
		// @0 to @4 climb from #0 in steps of 675. With #0 at 5400 they are 5400, 6075, 6750, 7425
		// and 8100, and @5 to @9 mirror them from the right as 13500 through 16200. @10 = #1 =
		// 2700 and @11 = 675, with @12 and @13 at 1350 and 2025. @16 = 21600 - 2700 = 18900 is the
		// bottom of the main band.
		tmpShapes
				.put(new Integer(53),
						new PathParameters(
								"m,l@3,qx@4@11l@4@10@5@10@5@11qy@6,l@21,0@19@15@21@16@9@16@9@17qy@8@22l@1@22qx@0@17l@0@16,0@16,2700@15xem@4@11nfqy@3@12l@1@12qx@0@13@1@10l@4@10em@5@11nfqy@6@12l@8@12qx@9@13@8@10l@5@10em@0@13nfl@0@16em@9@13nfl@9@16e",
								"val #0;sum @0 675 0;sum @1 675 0;sum @2 675 0;sum @3 675 0;sum width 0 @4;sum width 0 @3;sum width 0 @2;sum width 0 @1;sum width 0 @0;val #1;prod @10 1 4;prod @11 2 1;prod @11 3 1;prod height 1 2;sum @14 0 @12;sum height 0 @10;sum height 0 @11;prod width 1 2;sum width 0 2700;sum @18 0 2700;val width;val height;",
								"5400,2700,"));
		// Uses the same stepping as the entry above, but #1 defaults to 18900 and the vertical
		// terms are quarters and halves of height. For example @11 = #1 / 4 = 4725. The path
		// starts at (0,@29), where @29 is height.
		tmpShapes
				.put(new Integer(54),
						new PathParameters(
								"m0@29l@3@29qx@4@19l@4@10@5@10@5@19qy@6@29l@28@29@26@22@28@23@9@23@9@24qy@8,l@1,qx@0@24l@0@23,0@23,2700@22xem@4@19nfqy@3@20l@1@20qx@0@21@1@10l@4@10em@5@19nfqy@6@20l@8@20qx@9@21@8@10l@5@10em@0@21nfl@0@23em@9@21nfl@9@23e",
								"val #0;sum @0 675 0;sum @1 675 0;sum @2 675 0;sum @3 675 0;sum width 0 @4;sum width 0 @3;sum width 0 @2;sum width 0 @1;sum width 0 @0;val #1;prod @10 1 4;prod @10 1 2;prod @10 3 4;prod height 3 4;prod height 1 2;prod height 1 4;prod height 3 2;prod height 2 3;sum @11 @14 0;sum @12 @15 0;sum @13 @16 0;sum @17 0 @20;sum height 0 @10;sum height 0 @19;prod width 1 2;sum width 0 2700;sum @25 0 2700;val width;val height;",
								"5400,18900,"));
		// With #0 at 16200, @1 = 21600 - 16200 = 5400. The points are (16200,0), (0,0),
		// (5400,10800), (0,21600), (16200,21600) and (21600,10800), so the left side has a notch
		// 5400 deep.
		tmpShapes
				.put(new Integer(55),
						new PathParameters(
								"m@0,l,0@1,10800,,21600@0,21600,21600,10800xe",
								"val #0;sum 21600 0 @0;prod #0 1 2;",
								"16200,"));
		// Fixed five-point outline. The step r13200 takes (4200,21600) to (17400,21600), which
		// mirrors 4200 about x = 10800.
		tmpShapes
				.put(new Integer(56),
						new PathParameters(
								"m10800,l,8259,4200,21600r13200,l21600,8259xe",
								";", ","));
		// With #0 at 2700: @1 = 5400, @2 = 16200, @3 = 16200 × 16200 = 262,440,000 and @4 =
		// 7,290,000. @6 = (@3 - @4) / 8 = 31,893,750, so @7 is about 5647.5, and @9 = sqrt(@4 / 8)
		// is about 954.6. The two ar arcs share the box (2700,2700) to (18900,18900). Their end
		// points come from @12 to @15, about 17402, 4198, 15493 and 6107.
		tmpShapes
				.put(new Integer(57),
						new PathParameters(
								"m,10800qy10800,,21600,10800,10800,21600,,10800xar@0@0@16@16@12@14@15@13xar@0@0@16@16@13@15@14@12xe",
								"val #0;prod @0 2 1;sum 21600 0 @1;prod @2 @2 1;prod @0 @0 1;sum @3 0 @4;prod @5 1 8;sqrt @6;prod @4 1 8;sqrt @8;sum @7 @9 0;sum @7 0 @9;sum @10 10800 0;sum 10800 0 @10;sum @11 10800 0;sum 10800 0 @11;sum 21600 0 @0;",
								"2700,"));
		// With #0 at 1350 and #1 at 25920: @0 = 9450, @1 = -15120, @2 = -24570, @3 = -5670 and @5
		// = -4320. Because @2, @3 and @5 are not positive, the chains give @15 = 1350 and @27 =
		// 25920. The bottom edge therefore detours from (3600,21600) down to the handle at
		// (1350,25920) and back to (9000,21600). The other sides collapse their detours onto the
		// edge.
		tmpShapes
				.put(new Integer(61),
						new PathParameters(
								"m,l0@8@12@24,0@9,,21600@6,21600@15@27@7,21600,21600,21600,21600@9@18@30,21600@8,21600,0@7,0@21@33@6,xe",
								"sum 10800 0 #0;sum 10800 0 #1;sum #0 0 #1;sum @0 @1 0;sum 21600 0 #0;sum 21600 0 #1;if @0 3600 12600;if @0 9000 18000;if @1 3600 12600;if @1 9000 18000;if @2 0 #0;if @3 @10 0;if #0 0 @11;if @2 @6 #0;if @3 @6 @13;if @5 @6 @14;if @2 #0 21600;if @3 21600 @16;if @4 21600 @17;if @2 #0 @6;if @3 @19 @6;if #1 @6 @20;if @2 @8 #1;if @3 @22 @8;if #0 @8 @23;if @2 21600 #1;if @3 21600 @25;if @5 21600 @26;if @2 #1 @8;if @3 @8 @28;if @4 @8 @29;if @2 #1 0;if @3 @31 0;if #1 0 @32;val #0;val #1;",
								"1350,25920,"));
		// Reuses the previous formula list point for point. Each corner is replaced by a 3600-unit
		// quarter segment, so the handle detour logic behaves the same.
		tmpShapes
				.put(new Integer(62),
						new PathParameters(
								"m3600,qx,3600l0@8@12@24,0@9,,18000qy3600,21600l@6,21600@15@27@7,21600,18000,21600qx21600,18000l21600@9@18@30,21600@8,21600,3600qy18000,l@7,0@21@33@6,xe",
								"sum 10800 0 #0;sum 10800 0 #1;sum #0 0 #1;sum @0 @1 0;sum 21600 0 #0;sum 21600 0 #1;if @0 3600 12600;if @0 9000 18000;if @1 3600 12600;if @1 9000 18000;if @2 0 #0;if @3 @10 0;if #0 0 @11;if @2 @6 #0;if @3 @6 @13;if @5 @6 @14;if @2 #0 21600;if @3 21600 @16;if @4 21600 @17;if @2 #0 @6;if @3 @19 @6;if #1 @6 @20;if @2 @8 #1;if @3 @22 @8;if #0 @8 @23;if @2 21600 #1;if @3 21600 @25;if @5 21600 @26;if @2 #1 @8;if @3 @8 @28;if @4 @8 @29;if @2 #1 0;if @3 @31 0;if #1 0 @32;val #0;val #1;",
								"1350,25920,"));
		// With #1 at its default of 10800, @7 = #1 - 10800 = 0, and if treats 0 as not positive,
		// so every if @7 takes its third operand. With #0 at 2809: @1 = 2809 × 41 / 9 ≈ 12797 and
		// @2 ≈ 7179. The top curve runs from (21600,2809) to (0,2809) and the bottom one from
		// (0,18791) to (21600,18791).
		tmpShapes
				.put(new Integer(64),
						new PathParameters(
								"m@28@0c@27@1@26@3@25@0l@21@4c@22@5@23@6@24@4xe",
								"val #0;prod @0 41 9;prod @0 23 9;sum 0 0 @2;sum 21600 0 #0;sum 21600 0 @1;sum 21600 0 @3;sum #1 0 10800;sum 21600 0 #1;prod @8 2 3;prod @8 4 3;prod @8 2 1;sum 21600 0 @9;sum 21600 0 @10;sum 21600 0 @11;prod #1 2 3;prod #1 4 3;prod #1 2 1;sum 21600 0 @15;sum 21600 0 @16;sum 21600 0 @17;if @7 @14 0;if @7 @13 @15;if @7 @12 @16;if @7 21600 @17;if @7 0 @20;if @7 @9 @19;if @7 @10 @18;if @7 @11 21600;sum @24 0 @21;sum @4 0 @0;max @21 @25;min @24 @28;prod @0 2 1;sum 21600 0 @33;mid @26 @27;mid @24 @28;mid @22 @23;mid @21 @25;",
								"2809,10800,"));
		// With #0 at 18900, @1 = 2700 is the gap below the corner cut. Each prod @1 k 32768 takes
		// k/32768 of that gap and adds @0, which places the nf curve's points between 18900 and
		// 21600 on both axes.
		tmpShapes
				.put(new Integer(65),
						new PathParameters(
								"m,l,21600@0,21600,21600@0,21600,xem@0,21600nfl@3@5c@7@9@11@13,21600@0e",
								"val #0;sum 21600 0 @0;prod @1 8481 32768;sum @2 @0 0;prod @1 1117 32768;sum @4 @0 0;prod @1 11764 32768;sum @6 @0 0;prod @1 6144 32768;sum @8 @0 0;prod @1 20480 32768;sum @10 @0 0;prod @1 6144 32768;sum @12 @0 0;",
								"18900,"));
		// With #0 and #1 at 5400: @2 = 16200, @3 = 5400 × 5400 / 10800 = 2700 and @4 = 2700. The
		// outline runs from (5400,0) down to the shaft at y = 5400, across to x = 21600, back at y
		// = 16200, then out to (5400,21600) and to the tip at (0,10800).
		tmpShapes
				.put(new Integer(66),
						new PathParameters(
								"m@0,l@0@1,21600@1,21600@2@0@2@0,21600,,10800xe",
								"val #0;val #1;sum 21600 0 #1;prod #0 #1 10800;sum #0 0 @3;",
								"5400,5400,"));
		// With #0 at 16200 and #1 at 5400: @2 = 16200, @3 = 5400, @4 = 5400, @5 = 5400 × 5400 /
		// 10800 = 2700 and @6 = 18900. The shaft spans x 5400 to 16200, the head starts at y =
		// 16200, and the tip is at (10800,21600).
		tmpShapes
				.put(new Integer(67),
						new PathParameters(
								"m0@0l@1@0@1,0@2,0@2@0,21600@0,10800,21600xe",
								"val #0;val #1;sum height 0 #1;sum 10800 0 #1;sum width 0 #0;prod @4 @3 10800;sum width 0 @5;",
								"16200,5400,"));
		// Mirrors the previous outline vertically. The head base is at y = #0, 5400 by default,
		// the tip is at (10800,0), and the shaft runs x 5400 to 16200 down to the bottom edge.
		tmpShapes
				.put(new Integer(68),
						new PathParameters(
								"m0@0l@1@0@1,21600@2,21600@2@0,21600@0,10800,xe",
								"val #0;val #1;sum 21600 0 #1;prod #0 #1 10800;sum #0 0 @3;",
								"5400,5400,"));
		// With #0 at 4320 and #1 at 5400: @2 = 17280 and @3 = 16200. The heads end at x = 4320 and
		// 17280, the tips are at (0,10800) and (21600,10800), and the shaft spans y 5400 to 16200.
		tmpShapes
				.put(new Integer(69),
						new PathParameters(
								"m,10800l@0,21600@0@3@2@3@2,21600,21600,10800@2,0@2@1@0@1@0,xe",
								"val #0;val #1;sum 21600 0 #0;sum 21600 0 #1;prod #0 #1 10800;sum #0 0 @4;sum 21600 0 @5;",
								"4320,5400,"));
		// The val lines swap order, so @0 = #1 and @1 = #0. With the defaults 5400 and 4320, the
		// heads end at y = 4320 and 17280 and the shaft spans x 5400 to 16200. The tips are at
		// (10800,0) and (10800,21600).
		tmpShapes
				.put(new Integer(70),
						new PathParameters(
								"m10800,l21600@0@3@0@3@2,21600@2,10800,21600,0@2@1@2@1@0,0@0xe",
								"val #1;val #0;sum 21600 0 #1;sum 21600 0 #0;prod #1 #0 10800;sum #1 0 @4;sum 21600 0 @5;",
								"5400,4320,"));
		// Fixed outline with no formulas. Absolute l runs alternate with relative r steps, so each
		// r offset depends on the point reached just before it.
		tmpShapes
				.put(new Integer(71),
						new PathParameters(
								"m10800,5800l8352,2295,7312,6320,370,2295,4627,7617,,8615r3722,3160l135,14587r5532,-650l4762,17617,7715,15627r770,5973l10532,14935r2715,4802l14020,14457r4125,3638l16837,12942r4763,348l17607,10475,21097,8137,16702,7315,18380,4457r-4225,868l14522,xe",
								";", ","));
		// Fixed polygon. The comma runs after l hold several absolute points, and each r step is
		// relative to the point before it.
		tmpShapes
				.put(new Integer(72),
						new PathParameters(
								"m11462,4342l9722,1887,8550,6382,4502,3625r870,4192l1172,8270r2763,3322l,12877r3330,2493l1285,17825r3520,415l4917,21600,7527,18125r1173,1587l9872,17370r1740,1472l12180,15935r2762,1435l14640,14350r4237,1282l16380,12310r1890,-1020l16985,9402,21600,6645,16380,6532,18007,3172,14525,5777,14790,xe",
								";", ","));
		// Fixed polygon. The r steps are relative, so r7200,4192 from (5022,9705) lands at
		// (12222,13897).
		tmpShapes
				.put(new Integer(73),
						new PathParameters(
								"m8472,l,3890,7602,8382,5022,9705r7200,4192l10012,14915r11588,6685l14767,12877r1810,-870l11050,6797r1810,-717xe",
								";", ","));
		// The v segments are relative curves: all three of their points are offsets from the
		// current point. The c segments use absolute coordinates.
		tmpShapes
				.put(new Integer(74),
						new PathParameters(
								"m10860,2187c10451,1746,9529,1018,9015,730,7865,152,6685,,5415,,4175,152,2995,575,1967,1305,1150,2187,575,3222,242,4220,,5410,242,6560,575,7597l10860,21600,20995,7597v485,-1037,605,-2187,485,-3377c21115,3222,20420,2187,19632,1305,18575,575,17425,152,16275,,15005,,13735,152,12705,730v-529,288,-1451,1016,-1845,1457xe",
								";", ","));
		// With #0 = 6480, #1 = 8640 and #2 = 4320: @3 = 15120, @4 = 12960, @5 = 17280, @6 = -4320,
		// @7 = -2160 and @8 = -2160 × 4320 / -4320 = 2160. The path starts at the top tip
		// (10800,0) and visits four heads, whose shafts run 8640 to 12960 wide.
		tmpShapes
				.put(new Integer(76),
						new PathParameters(
								"m10800,l@0@2@1@2@1@1@2@1@2@0,,10800@2@3@2@4@1@4@1@5@0@5,10800,21600@3@5@4@5@4@4@5@4@5@3,21600,10800@5@0@5@1@4@1@4@2@3@2xe",
								"val #0;val #1;val #2;sum 21600 0 #0;sum 21600 0 #1;sum 21600 0 #2;sum #0 0 10800;sum #1 0 10800;prod @7 #2 @6;sum 21600 0 @8;",
								"6480,8640,4320,"));
		// With the defaults 7200, 5400, 3600 and 8100: @4 = 16200 and @5 = 13500. The box spans x
		// 7200 to 21600. The arrow's shaft spans y 8100 to 13500, its head starts at x = 3600 and
		// spans y 5400 to 16200, and its tip is at (0,10800).
		tmpShapes
				.put(new Integer(77),
						new PathParameters(
								"m@0,l@0@3@2@3@2@1,,10800@2@4@2@5@0@5@0,21600,21600,21600,21600,xe",
								"val #0;val #1;val #2;val #3;sum 21600 0 #1;sum 21600 0 #3;sum #0 21600 0;",
								"7200,5400,3600,8100,"));
		// The box spans x 0 to 14400 and the arrow points right to (21600,10800). Its head is at x
		// = 18000 and its shaft at y 8100 to 13500. The path ends with x and no e.
		tmpShapes
				.put(new Integer(78),
						new PathParameters(
								"m,l,21600@0,21600@0@5@2@5@2@4,21600,10800@2@1@2@3@0@3@0,x",
								"val #0;val #1;val #2;val #3;sum 21600 0 #1;sum 21600 0 #3;prod #0 1 2;",
								"14400,5400,18000,8100,"));
		// The box spans y 7200 to 21600. The shaft spans x 8100 to 13500 up to y = 3600, the head
		// spans x 5400 to 16200, and the tip is at (10800,0). @7 = (7200 + 21600) / 2 = 14400.
		tmpShapes
				.put(new Integer(79),
						new PathParameters(
								"m0@0l@3@0@3@2@1@2,10800,0@4@2@5@2@5@0,21600@0,21600,21600,,21600xe",
								"val #0;val #1;val #2;val #3;sum 21600 0 #1;sum 21600 0 #3;sum #0 21600 0;prod @6 1 2;",
								"7200,5400,3600,8100,"));
		// The box spans y 0 to 14400 and the arrow points down. Its head starts at y = 18000 and
		// its tip is at (10800,21600).
		tmpShapes
				.put(new Integer(80),
						new PathParameters(
								"m,l21600,,21600@0@5@0@5@2@4@2,10800,21600@1@2@3@2@3@0,0@0xe",
								"val #0;val #1;val #2;val #3;sum 21600 0 #1;sum 21600 0 #3;prod #0 1 2;",
								"14400,5400,18000,8100,"));
		// @8 = 21600 - #0 and @9 = 21600 - #2, so with the defaults the box spans x 5400 to 16200.
		// The heads are at x = 2700 and 18900, and the tips are at (0,10800) and (21600,10800).
		tmpShapes
				.put(new Integer(81),
						new PathParameters(
								"m@0,l@0@3@2@3@2@1,,10800@2@4@2@5@0@5@0,21600@8,21600@8@5@9@5@9@4,21600,10800@9@1@9@3@8@3@8,xe",
								"val #0;val #1;val #2;val #3;sum 21600 0 #1;sum 21600 0 #3;sum #0 21600 0;prod @6 1 2;sum 21600 0 #0;sum 21600 0 #2;",
								"5400,5400,2700,8100,"));
		// Uses the same formulas as the previous entry on the other axis. The box spans y 5400 to
		// 16200, and the tips are at (10800,0) and (10800,21600).
		tmpShapes
				.put(new Integer(82),
						new PathParameters(
								"m0@0l@3@0@3@2@1@2,10800,0@4@2@5@2@5@0,21600@0,21600@8@5@8@5@9@4@9,10800,21600@1@9@3@9@3@8,0@8xe",
								"val #0;val #1;val #2;val #3;sum 21600 0 #1;sum 21600 0 #3;sum #0 21600 0;prod @6 1 2;sum 21600 0 #0;sum 21600 0 #2;",
								"5400,5400,2700,8100,"));
		// With the defaults 5400, 8100, 2700 and 9450: @4 = 13500, @5 = 12150, @8 = 16200 and @9 =
		// 18900. The centre box is 5400 to 16200 on both axes, with an arrow out of each side.
		tmpShapes
				.put(new Integer(83),
						new PathParameters(
								"m@0@0l@3@0@3@2@1@2,10800,0@4@2@5@2@5@0@8@0@8@3@9@3@9@1,21600,10800@9@4@9@5@8@5@8@8@5@8@5@9@4@9,10800,21600@1@9@3@9@3@8@0@8@0@5@2@5@2@4,,10800@2@1@2@3@0@3xe",
								"val #0;val #1;val #2;val #3;sum 21600 0 #1;sum 21600 0 #3;sum #0 21600 0;prod @6 1 2;sum 21600 0 #0;sum 21600 0 #2;",
								"5400,8100,2700,9450,"));
		// With #0 at 2700, the inner rectangle spans 2700 to 18900. Four nf subpaths join each
		// outer corner to the matching inner corner. Only @0 to @2 appear in the path.
		tmpShapes
				.put(new Integer(84),
						new PathParameters(
								"m,l,21600r21600,l21600,xem@0@0nfl@0@2@1@2@1@0xem,nfl@0@0em,21600nfl@0@2em21600,21600nfl@1@2em21600,nfl@1@0e",
								"val #0;sum width 0 #0;sum height 0 #0;prod width 1 2;prod height 1 2;prod #0 1 2;prod #0 3 2;sum @1 @5 0;sum @2 @5 0;",
								"2700,"));
		// The path has no x, so it stays open. It curves from (21600,0) down to y = 1800, runs
		// straight to y = 19800 along x = 0, and curves back to (21600,21600).
		tmpShapes
				.put(new Integer(85),
						new PathParameters("m21600,qx0@0l0@1qy21600,21600e",
								"val #0;sum 21600 0 #0;prod #0 9598 32768;sum 21600 0 @2;",
								"1800,"));
		// Left-right mirror of the previous entry, starting at (0,0) and bulging toward x = 21600.
		tmpShapes
				.put(new Integer(86),
						new PathParameters("m,qx21600@0l21600@1qy,21600e",
								"val #0;sum 21600 0 #0;prod #0 9598 32768;sum 21600 0 @2;",
								"1800,"));
		// With #0 at 1800 and #1 at 10800: @2 = 9000, @3 = 12600 and @1 = 19800. The middle point
		// (0,@11) follows #1, so moving #1 slides the centre notch up or down.
		tmpShapes
				.put(new Integer(87),
						new PathParameters(
								"m21600,qx10800@0l10800@2qy0@11,10800@3l10800@1qy21600,21600e",
								"val #0;sum 21600 0 #0;sum #1 0 #0;sum #1 #0 0;prod #0 9598 32768;sum 21600 0 @4;sum 21600 0 #1;min #1 @6;prod @7 1 2;prod #0 2 1;sum 21600 0 @9;val #1;",
								"1800,10800,"));
		// Mirror of the previous entry: same formulas, with the notch pointing to x = 21600.
		tmpShapes
				.put(new Integer(88),
						new PathParameters(
								"m,qx10800@0l10800@2qy21600@11,10800@3l10800@1qy,21600e",
								"val #0;sum 21600 0 #0;sum #1 0 #0;sum #1 #0 0;prod #0 9598 32768;sum 21600 0 @4;sum 21600 0 #1;min #1 @6;prod @7 1 2;prod #0 2 1;sum 21600 0 @9;val #1;",
								"1800,10800,"));
		// With #0 = 9257, #1 = 18514 and #2 = 6171: @3 ≈ 4628, @4 ≈ 15428, @5 = 21600 + 9257 -
		// 18514 = 12343 and @8 = 37028. The outline uses @0, @1, @2, @4 and @5, giving heads at
		// (@4,0) and (0,@4) and a stem corner at (18514,18514).
		tmpShapes
				.put(new Integer(89),
						new PathParameters(
								"m@4,l@0@2@5@2@5@5@2@5@2@0,0@4@2,21600@2@1@1@1@1@2,21600@2xe",
								"val #0;val #1;val #2;prod #0 1 2;sum @3 10800 0;sum 21600 #0 #1;sum #1 #2 0;prod @6 1 2;prod #1 2 1;sum @8 0 21600;sum @5 0 @4;sum #0 0 @4;prod @2 @10 @11;",
								"9257,18514,6171,"));
		// Each prod 21600 a @1 rescales by 21600 / #1. For example @10 = 21600 × 9257 / 18514 =
		// 10800, and @12 = 21600 × 12343 / 18514 ≈ 14400.
		tmpShapes
				.put(new Integer(90),
						new PathParameters(
								"m@4,l@0@2@5@2@5@12,0@12,,21600@1,21600@1@2,21600@2xe",
								"val #0;val #1;val #2;prod #0 1 2;sum @3 10800 0;sum 21600 #0 #1;sum #1 #2 0;prod @6 1 2;prod #1 2 1;sum @8 0 21600;prod 21600 @0 @1;prod 21600 @4 @1;prod 21600 @5 @1;prod 21600 @7 @1;prod #1 1 2;sum @5 0 @4;sum @0 0 @4;prod @2 @15 @16;",
								"9257,18514,7200,"));
		// Same formulas as key 94. The shaft starts at x = 3375 instead of the left edge, and two
		// extra closed bars fill x 1350 to 2700 and 0 to 675 between y = 5400 and 16200.
		tmpShapes
				.put(new Integer(93),
						new PathParameters(
								"m@0,l@0@1,3375@1,3375@2@0@2@0,21600,21600,10800xem1350@1l1350@2,2700@2,2700@1xem0@1l0@2,675@2,675@1xe",
								"val #0;val #1;sum height 0 #1;sum 10800 0 #1;sum width 0 #0;prod @4 @3 10800;sum width 0 @5;",
								"16200,5400,"));
		// With #0 at 16200 and #1 at 5400: @4 = 5400, @3 = 5400 and @5 = 5400 × 5400 / 10800 =
		// 2700. The notch point on the left edge is therefore at (2700,10800).
		tmpShapes
				.put(new Integer(94),
						new PathParameters(
								"m@0,l@0@1,0@1@5,10800,0@2@0@2@0,21600,21600,10800xe",
								"val #0;val #1;sum height 0 #1;sum 10800 0 #1;sum width 0 #0;prod @4 @3 10800;sum width 0 @5;",
								"16200,5400,"));
		// Both al segments are centred on (10800,10800). One uses radius @0, which is #1 and 5400
		// by default; the other uses radius 10800. The start and sweep of each come from the
		// sumangle and if chains that follow #0.
		tmpShapes
				.put(new Integer(95),
						new PathParameters(
								"al10800,10800@0@0@2@14,10800,10800,10800,10800@3@15xe",
								"val #1;val #0;sum 0 0 #0;sumangle #0 0 180;sumangle #0 0 90;prod @4 2 1;sumangle #0 90 0;prod @6 2 1;abs #0;sumangle @8 0 90;if @9 @7 @5;sumangle @10 0 360;if @10 @11 @10;sumangle @12 0 360;if @12 @13 @12;sum 0 0 @14;val 10800;sum 10800 0 #1;prod #1 1 2;sum @18 5400 0;cos @19 #0;sin @19 #0;sum @20 10800 0;sum @21 10800 0;sum 10800 0 @20;sum #1 10800 0;if @9 @17 @25;if @9 0 21600;cos 10800 #0;sin 10800 #0;sin #1 #0;sum @28 10800 0;sum @29 10800 0;sum @30 10800 0;if @4 0 @31;if #0 @34 0;if @6 @35 @31;sum 21600 0 @36;if @4 0 @33;if #0 @38 @32;if @6 @39 0;if @4 @32 21600;if @6 @41 @33;",
								"11796480,5400,"));
		// With #0 at 17520: @0 = 33030 - 17520 = 15510, @1 = 23360 and @3 = 23360 - 5170 = 18190.
		// The last curve runs from (4960,15510) to (16640,15510), with controls 2680 lower.
		// Raising #0 deepens that bend.
		tmpShapes
				.put(new Integer(96),
						new PathParameters(
								"m10800,qx,10800,10800,21600,21600,10800,10800,xem7340,6445qx6215,7570,7340,8695,8465,7570,7340,6445xnfem14260,6445qx13135,7570,14260,8695,15385,7570,14260,6445xnfem4960@0c8853@3,12747@3,16640@0nfe",
								"sum 33030 0 #0;prod #0 4 3;prod @0 1 3;sum @1 0 @2;",
								"17520,"));
		// With #0 at 2700: @1 = 2700, @2 = 1350, @3 = 2025, @4 = 3375, @5 = 4050, @6 = 5400, @7 =
		// 20250, @9 = 17550, @10 = 18900 and @11 = 20250. The nf subpaths after the outline draw
		// only the inner folds.
		tmpShapes
				.put(new Integer(97),
						new PathParameters(
								"m@5,qx@1@2l@1@0@2@0qx0@7@2,21600l@9,21600qx@10@7l@10@1@11@1qx21600@2@11,xem@5,nfqx@6@2@5@1@4@3@5@2l@6@2em@5@1nfl@10@1em@2,21600nfqx@1@7l@1@0em@2@0nfqx@3@8@2@7l@1@7e",
								"sum height 0 #0;val #0;prod @1 1 2;prod @1 3 4;prod @1 5 4;prod @1 3 2;prod @1 2 1;sum height 0 @2;sum height 0 @3;sum width 0 @5;sum width 0 @1;sum width 0 @2;val height;prod height 1 2;prod width 1 2;",
								"2700,"));
		// Matches the previous formula list with width and height exchanged in @0, @7 to @11 and
		// @12, so the same recipe runs along the other axis.
		tmpShapes
				.put(new Integer(98),
						new PathParameters(
								"m0@5qy@2@1l@0@1@0@2qy@7,,21600@2l21600@9qy@7@10l@1@10@1@11qy@2,21600,0@11xem0@5nfqy@2@6@1@5@3@4@2@5l@2@6em@1@5nfl@1@10em21600@2nfqy@7@1l@0@1em@0@2nfqy@8@3@7@2l@7@1e",
								"sum width 0 #0;val #0;prod @1 1 2;prod @1 3 4;prod @1 5 4;prod @1 3 2;prod @1 2 1;sum width 0 @2;sum width 0 @3;sum height 0 @5;sum height 0 @1;sum height 0 @2;val width;prod width 1 2;prod height 1 2;",
								"2700,"));
		// The two al segments reuse the centre (10800,10800), with radii @8 = #2 and 10800. The
		// final l runs through computed points @30 to @33 and @15 to @25 before closing.
		tmpShapes
				.put(new Integer(99),
						new PathParameters(
								"al10800,10800@8@8@4@6,10800,10800,10800,10800@9@7l@30@31@17@18@24@25@15@16@32@33xe",
								"val #1;val #0;sum #1 0 #0;val 10800;sum 0 0 #1;sumangle @2 360 0;if @2 @2 @5;sum 0 0 @6;val #2;sum 0 0 #0;sum #2 0 2700;cos @10 #1;sin @10 #1 ;cos 13500 #1;sin 13500 #1;sum @11 10800 0;sum @12 10800 0;sum @13 10800 0;sum @14 10800 0;prod #2 1 2;sum @19 5400 0;cos @20 #1;sin @20 #1;sum @21 10800 0;sum @12 @23 @22;sum @22 @23 @11;cos 10800 #1;sin 10800 #1;cos #2 #1;sin #2 #1;sum @26 10800 0;sum @27 10800 0;sum @28 10800 0;sum @29 10800 0;sum @19 5400 0;cos @34 #0;sin @34 #0;mid #0 #1;sumangle @37 180 0;if @2 @37 @38;cos 10800 @39;sin 10800 @39;cos #2 @39;sin #2 @39;sum @40 10800 0;sum @41 10800 0;sum @42 10800 0;sum @43 10800 0;sum @35 10800 0;sum @36 10800 0;",
								"-11796480,,5400,"));
		// Fixed path in which the qy and qx segments round the inner bend between straight runs.
		tmpShapes
				.put(new Integer(101),
						new PathParameters(
								"m15662,14285l21600,8310r-2970,qy9250,,,8485l,21600r6110,l6110,8310qy8907,5842l9725,5842qx12520,8310l9725,8310xe",
								";", ","));
		// With #0 = 12960, #1 = 19440 and #2 = 14400: @3 = 15120, @4 = 7560, @5 = 17280, @7 =
		// 11880, @8 = 17280 and @9 = 7200. ellipse a b c gives c × sqrt(1 - (a/b)²), so @10 = 7560
		// × sqrt(1 - 1/9), about 7128.
		tmpShapes
				.put(new Integer(102),
						new PathParameters(
								"r,0@23@3@22,,0@4,0@15@23@1,0@7@2@13l@2@14@22@8@2@12wa,0@23@3@2@11@26@17,0@15@23@1@26@17@22@15xear,0@23@3,0@4@26@17nfe",
								"val #0;val #1;val #2;sum #0 width #1;prod @3 1 2;sum #1 #1 width;sum @5 #1 #0;prod @6 1 2;mid width #0;sum height 0 #2;ellipse @9 height @4;sum @4 @10 0;sum @11 #1 width;sum @7 @10 0;sum @12 width #0 ;sum @5 0 #0;prod @15 1 2;mid @4 @7;sum #0 #1 width;prod @18 1 2;sum @17 0 @19;val width;val height;prod height 2 1;sum @17 0 @4;ellipse @24 @4 height;sum height 0 @25;sum @8 128 0;prod @5 1 2;sum @5 0 128;sum #0 @17 @12;ellipse @20 @4 height;sum width 0 #0;prod @32 1 2;prod height height 1;prod @9 @9 1;sum @34 0 @35;sqrt @36;sum @37 height 0;prod width height @38;sum @39 64 0;prod #0 1 2;ellipse @33 @41 height;sum height 0 @42;sum @43 64 0;prod @4 1 2;sum #1 0 @45;prod height 4390 32768;prod height 28378 32768;",
								"12960,19440,14400,"));
		// Feeds #2 straight into ellipse instead of height - #2. With #2 at 7200, @9 therefore
		// comes to the same value of about 7128 that the previous entry reaches with 14400.
		tmpShapes
				.put(new Integer(103),
						new PathParameters(
								"wr@22,0@21@3,,0@21@4@22@14@21@1@21@7@2@12l@2@13,0@8@2@11at@22,0@21@3@2@10@24@16@22@14@21@1@24@16,0@14xear@22@14@21@1@21@7@24@16nfe",
								"val #0;val #1;val #2;sum #0 width #1;prod @3 1 2;sum #1 #1 width;sum @5 #1 #0;prod @6 1 2;mid width #0;ellipse #2 height @4;sum @4 @9 0;sum @10 #1 width;sum @7 @9 0;sum @11 width #0;sum @5 0 #0;prod @14 1 2;mid @4 @7;sum #0 #1 width;prod @17 1 2;sum @16 0 @18;val width;val height;sum 0 0 height;sum @16 0 @4;ellipse @23 @4 height;sum @8 128 0;prod @5 1 2;sum @5 0 128;sum #0 @16 @11;sum width 0 #0;prod @29 1 2;prod height height 1;prod #2 #2 1;sum @31 0 @32;sqrt @33;sum @34 height 0;prod width height @35;sum @36 64 0;prod #0 1 2;ellipse @30 @38 height;sum @39 0 64;prod @4 1 2;sum #1 0 @41;prod height 4390 32768;prod height 28378 32768;",
								"12960,19440,7200,"));
		// Same formula list as the entry above, drawn with ar and wa arcs instead of wr and at.
		tmpShapes
				.put(new Integer(104),
						new PathParameters(
								"ar0@22@3@21,,0@4@21@14@22@1@21@7@21@12@2l@13@2@8,0@11@2wa0@22@3@21@10@2@16@24@14@22@1@21@16@24@14,xewr@14@22@1@21@7@21@16@24nfe",
								"val #0;val #1;val #2;sum #0 width #1;prod @3 1 2;sum #1 #1 width;sum @5 #1 #0;prod @6 1 2;mid width #0;ellipse #2 height @4;sum @4 @9 0;sum @10 #1 width;sum @7 @9 0;sum @11 width #0;sum @5 0 #0;prod @14 1 2;mid @4 @7;sum #0 #1 width;prod @17 1 2;sum @16 0 @18;val width;val height;sum 0 0 height;sum @16 0 @4;ellipse @23 @4 height;sum @8 128 0;prod @5 1 2;sum @5 0 128;sum #0 @16 @11;sum width 0 #0;prod @29 1 2;prod height height 1;prod #2 #2 1;sum @31 0 @32;sqrt @33;sum @34 height 0;prod width height @35;sum @36 64 0;prod #0 1 2;ellipse @30 @38 height;sum @39 0 64;prod @4 1 2;sum #1 0 @41;prod height 4390 32768;prod height 28378 32768;",
								"12960,19440,7200,"));
		// Same formula list as key 102, so with the same defaults the same @ values arrive, in a
		// different path order.
		tmpShapes
				.put(new Integer(105),
						new PathParameters(
								"wr,0@3@23,0@22@4,0@15,0@1@23@7,0@13@2l@14@2@8@22@12@2at,0@3@23@11@2@17@26@15,0@1@23@17@26@15@22xewr,0@3@23@4,0@17@26nfe",
								"val #0;val #1;val #2;sum #0 width #1;prod @3 1 2;sum #1 #1 width;sum @5 #1 #0;prod @6 1 2;mid width #0;sum height 0 #2;ellipse @9 height @4;sum @4 @10 0;sum @11 #1 width;sum @7 @10 0;sum @12 width #0;sum @5 0 #0;prod @15 1 2;mid @4 @7;sum #0 #1 width;prod @18 1 2;sum @17 0 @19;val width;val height;prod height 2 1;sum @17 0 @4;ellipse @24 @4 height;sum height 0 @25;sum @8 128 0;prod @5 1 2;sum @5 0 128;sum #0 @17 @12;ellipse @20 @4 height;sum width 0 #0;prod @32 1 2;prod height height 1;prod @9 @9 1;sum @34 0 @35;sqrt @36;sum @37 height 0;prod width height @38;sum @39 64 0;prod #0 1 2;ellipse @33 @41 height;sum height 0 @42;sum @43 64 0;prod @4 1 2;sum #1 0 @45;prod height 4390 32768;prod height 28378 32768;",
								"12960,19440,14400,"));
		// @0 and @1 put #0 and #1 relative to the centre, and @2 and @3 scale that direction to
		// length 10800. @8 is the length of (@6,@7). The last three loops are centred at
		// (@23,@24), (@16,@17) and (#0,#1), with half-sizes 1800, 1200 and 600, so the smallest
		// sits on the handle.
		tmpShapes
				.put(new Integer(106),
						new PathParameters(
								"ar,7165,4345,13110,1950,7185,1080,12690,475,11732,4835,17650,1080,12690,2910,17640,2387,9757,10107,20300,2910,17640,8235,19545,7660,12382,14412,21597,8235,19545,14280,18330,12910,11080,18695,18947,14280,18330,18690,15045,14822,5862,21597,15082,18690,15045,20895,7665,15772,2592,21105,9865,20895,7665,19140,2715,14330,,19187,6595,19140,2715,14910,1170,10992,,15357,5945,14910,1170,11250,1665,6692,650,12025,7917,11250,1665,7005,2580,1912,1972,8665,11162,7005,2580,1950,7185xear,7165,4345,13110,1080,12690,2340,13080nfear475,11732,4835,17650,2910,17640,3465,17445nfear7660,12382,14412,21597,7905,18675,8235,19545nfear7660,12382,14412,21597,14280,18330,14400,17370nfear12910,11080,18695,18947,18690,15045,17070,11475nfear15772,2592,21105,9865,20175,9015,20895,7665nfear14330,,19187,6595,19200,3345,19140,2715nfear14330,,19187,6595,14910,1170,14550,1980nfear10992,,15357,5945,11250,1665,11040,2340nfear1912,1972,8665,11162,7650,3270,7005,2580nfear1912,1972,8665,11162,1950,7185,2070,7890nfem@23@37qx@35@24@23@36@34@24@23@37xem@16@33qx@31@17@16@32@30@17@16@33xem@38@29qx@27@39@38@28@26@39@38@29xe",
								"sum #0 0 10800;sum #1 0 10800;cosatan2 10800 @0 @1;sinatan2 10800 @0 @1;sum @2 10800 0;sum @3 10800 0;sum @4 0 #0;sum @5 0 #1;mod @6 @7 0;prod 600 11 1;sum @8 0 @9;prod @10 1 3;prod 600 3 1;sum @11 @12 0;prod @13 @6 @8;prod @13 @7 @8;sum @14 #0 0;sum @15 #1 0;prod 600 8 1;prod @11 2 1;sum @18 @19 0;prod @20 @6 @8;prod @20 @7 @8;sum @21 #0 0;sum @22 #1 0;prod 600 2 1;sum #0 600 0;sum #0 0 600;sum #1 600 0;sum #1 0 600;sum @16 @25 0;sum @16 0 @25;sum @17 @25 0;sum @17 0 @25;sum @23 @12 0;sum @23 0 @12;sum @24 @12 0;sum @24 0 @12;val #0;val #1;",
								"1350,25920,"));
		// With #0 and #1 at 5400 and #2 at 18900: @5 = 2700, @6 = 10800, @7 = 18900, @8 = 32400,
		// @9 = -10800 and @10 = 2700. The arcs use boxes from x = -10800 to 32400, wider than the
		// 21600 box. @45 caps a value with min at 20925.
		tmpShapes
				.put(new Integer(107),
						new PathParameters(
								"ar@9@38@8@37,0@27@0@26@9@13@8@4@0@25@22@25@9@38@8@37@22@26@3@27l@7@40@3,wa@9@35@8@10@3,0@21@33@9@36@8@1@21@31@20@31@9@35@8@10@20@33,,l@5@40xewr@9@36@8@1@20@31@0@32nfl@20@33ear@9@36@8@1@21@31@22@32nfl@21@33em@0@26nfl@0@32em@22@26nfl@22@32e",
								"val #0;val #1;val #2;val width;val height;prod width 1 8;prod width 1 2;prod width 7 8;prod width 3 2;sum 0 0 @6;sum height 0 #2;prod @10 30573 4096;prod @11 2 1;sum height 0 @12;sum @11 #2 0;sum @11 height #1;sum height 0 #1;prod @16 1 2;sum @11 @17 0;sum @14 #1 height;sum #0 @5 0;sum width 0 @20;sum width 0 #0;sum @6 0 #0;ellipse @23 width @11;sum @24 height @11;sum @25 @11 @19;sum #2 @11 @19;prod @11 2391 32768;sum @6 0 @20;ellipse @29 width @11;sum #1 @30 @11;sum @25 #1 height;sum height @30 @14;sum @11 @14 0;sum height 0 @34;sum @35 @19 @11;sum @10 @15 @11;sum @35 @15 @11;sum @28 @14 @18;sum height 0 @39;sum @19 0 @18;prod @41 2 3;sum #1 0 @42;sum #2 0 @42;min @44 20925;prod width 3 8;sum @46 0 4;",
								"5400,5400,18900,"));
		// Follows the same plan as the previous entry with the bands flipped vertically. @41 uses
		// max to keep a value at 675 or above.
		tmpShapes
				.put(new Integer(108),
						new PathParameters(
								"wr@9@34@8@35,0@24@0@23@9,0@8@11@0@22@19@22@9@34@8@35@19@23@3@24l@7@36@3@4at@9@31@8@32@3@4@18@30@9@1@8@33@18@28@17@28@9@31@8@32@17@30,0@4l@5@36xear@9@1@8@33@17@28@0@29nfl@17@30ewr@9@1@8@33@18@28@19@29nfl@18@30em@0@23nfl@0@29em@19@23nfl@19@29e",
								"val #0;val #1;val #2;val width;val height;prod width 1 8;prod width 1 2;prod width 7 8;prod width 3 2;sum 0 0 @6;prod #2 30573 4096;prod @10 2 1;sum @10 height #2;sum @10 #1 0;prod #1 1 2;sum @10 @14 0;sum @12 0 #1;sum #0 @5 0;sum width 0 @17;sum width 0 #0;sum @6 0 #0;ellipse @20 width @10;sum @10 0 @21;sum @22 @16 @10;sum #2 @16 @10;prod @10 2391 32768;sum @6 0 @17;ellipse @26 width @10;sum @10 #1 @27;sum @22 #1 0;sum @12 0 @27;sum height 0 #2;sum @10 @12 0;sum @32 @10 @16;sum @31 @10 @13;sum @32 @10 @13;sum @25 @12 @15;sum @16 0 @15;prod @37 2 3;sum @1 @38 0;sum #2 @38 0;max @40 675;prod width 3 8;sum @42 0 4;",
								"5400,16200,2700,"));
		// Same path as key 1, giving the same rectangle under a second key.
		tmpShapes.put(new Integer(109), new PathParameters(
				"m,l,21600r21600,l21600,xe", ";", ","));
		// Same path as key 4, giving the same four midpoint vertices.
		tmpShapes.put(new Integer(110), new PathParameters(
				"m10800,l,10800,10800,21600,21600,10800xe", ";", ","));
		// Fixed four-point outline whose left side slants from (4321,0) to (0,21600).
		tmpShapes.put(new Integer(111), new PathParameters(
				"m4321,l21600,,17204,21600,,21600xe", ";", ","));
		// Rectangle plus two stroke-only verticals at x = 2610 and 18990, which are equal
		// distances from each side.
		tmpShapes.put(new Integer(112), new PathParameters(
				"m,l,21600r21600,l21600,xem2610,nfl2610,21600em18990,nfl18990,21600e",
				";", ","));
		// Rectangle plus a stroke-only vertical at x = 4236 and a horizontal at y = 4236.
		tmpShapes.put(new Integer(113), new PathParameters(
				"m,l,21600r21600,l21600,xem4236,nfl4236,21600em,4236nfl21600,4236e",
				";", ","));
		// The bottom edge is a chain of relative v and c curves that climbs from y ≈ 21597 to
		// 17322. l then closes along the top through (21597,0) and (0,0).
		tmpShapes
				.put(new Integer(114),
						new PathParameters(
								"m,20172v945,400,1887,628,2795,913c3587,21312,4342,21370,5060,21597v2037,,2567,-227,3095,-285c8722,21197,9325,20970,9855,20800v490,-228,945,-400,1472,-740c11817,19887,12347,19660,12875,19375v567,-228,1095,-513,1700,-740c15177,18462,15782,18122,16537,17950v718,-113,1398,-398,2228,-513c19635,17437,20577,17322,21597,17322l21597,,,xe",
								";", ","));
		// The main outline is followed by two nf subpaths, which draw the inner layer edges
		// without fill.
		tmpShapes
				.put(new Integer(115),
						new PathParameters(
								"m,20465v810,317,1620,452,2397,725c3077,21325,3790,21417,4405,21597v1620,,2202,-180,2657,-272c7580,21280,8002,21010,8455,20917v422,-135,810,-405,1327,-542c10205,20150,10657,19967,11080,19742v517,-182,970,-407,1425,-590c13087,19017,13605,18745,14255,18610v615,-180,1262,-318,1942,-408c16975,18202,17785,18022,18595,18022r,-1670l19192,16252r808,l20000,14467r722,-75l21597,14392,21597,,2972,r,1815l1532,1815r,1860l,3675,,20465xem1532,3675nfl18595,3675r,12677em2972,1815nfl20000,1815r,12652e",
								";", ","));
		// qx segments round each end between straight top and bottom edges, from x = 3475 to
		// 18125. 3475 + 18125 = 21600.
		tmpShapes
				.put(new Integer(116),
						new PathParameters(
								"m3475,qx,10800,3475,21600l18125,21600qx21600,10800,18125,xe",
								";", ","));
		// Six points. r4386,10800 takes (17214,0) to (21600,10800), and r-12861,0 takes
		// (17214,21600) back to (4353,21600).
		tmpShapes
				.put(new Integer(117),
						new PathParameters(
								"m4353,l17214,r4386,10800l17214,21600r-12861,l,10800xe",
								";", ","));
		// The top edge slopes from (0,4292) to (21600,0). r0,21600 drops straight down the right
		// side.
		tmpShapes.put(new Integer(118), new PathParameters(
				"m,4292l21600,r,21600l,21600xe", ";", ","));
		// Trapezoid. r-12880,0 takes (17240,21600) to (4360,21600).
		tmpShapes.put(new Integer(119), new PathParameters(
				"m,l21600,,17240,21600r-12880,xe", ";", ","));
		// Four qx segments through the edge midpoints trace a closed curve filling the box.
		tmpShapes.put(new Integer(120), new PathParameters(
				"m10800,qx,10800,10800,21600,21600,10800,10800,xe", ";", ","));
		// Cuts the top-left corner: the outline runs from (4321,0) round to (0,4338).
		tmpShapes.put(new Integer(121), new PathParameters(
				"m4321,l21600,r,21600l,21600,,4338xe", ";", ","));
		// Left and right edges are straight. Top and bottom are relative v and c waves.
		tmpShapes
				.put(new Integer(122),
						new PathParameters(
								"m21597,19450v-225,-558,-750,-1073,-1650,-1545c18897,17605,17585,17347,16197,17260v-1500,87,-2700,345,-3787,645c11472,18377,10910,18892,10800,19450v-188,515,-750,1075,-1613,1460c8100,21210,6825,21425,5400,21597,3937,21425,2700,21210,1612,20910,675,20525,150,19965,,19450l,2147v150,558,675,1073,1612,1460c2700,3950,3937,4165,5400,4337,6825,4165,8100,3950,9187,3607v863,-387,1425,-902,1613,-1460c10910,1632,11472,1072,12410,600,13497,300,14697,85,16197,v1388,85,2700,300,3750,600c20847,1072,21372,1632,21597,2147xe",
								";", ","));
		// The curve of key 120 plus two stroke-only diagonals between 3163 and 18437, which are
		// equal distances from the box edges.
		tmpShapes
				.put(new Integer(123),
						new PathParameters(
								"m10800,qx,10800,10800,21600,21600,10800,10800,xem3163,3163nfl18437,18437em3163,18437nfl18437,3163e",
								";", ","));
		// The curve of key 120 plus stroke-only horizontal and vertical lines through the centre.
		tmpShapes
				.put(new Integer(124),
						new PathParameters(
								"m10800,qx,10800,10800,21600,21600,10800,10800,xem,10800nfl21600,10800em10800,nfl10800,21600e",
								";", ","));
		// The point order (21600,21600) → (0,21600) → (21600,0) → (0,0) makes two edges cross at
		// the centre, giving two triangles meeting at a point.
		tmpShapes.put(new Integer(125), new PathParameters(
				"m21600,21600l,21600,21600,,,xe", ";", ","));
		// The four midpoint outline plus a stroke-only horizontal across y = 10800.
		tmpShapes
				.put(new Integer(126),
						new PathParameters(
								"m10800,l,10800,10800,21600,21600,10800xem,10800nfl21600,10800e",
								";", ","));
		// Three points with the apex at (10800,0) and the base along the bottom edge.
		tmpShapes.put(new Integer(127), new PathParameters(
				"m10800,l21600,21600,,21600xe", ";", ","));
		// Three points with the base along the top edge and the apex at (10800,21600).
		tmpShapes.put(new Integer(128), new PathParameters(
				"m,l21600,,10800,21600xe", ";", ","));
		// The left and right edges are absolute c curves bulging inward. The straight top runs
		// from (3600,0) to (21597,0).
		tmpShapes
				.put(new Integer(130),
						new PathParameters(
								"m3600,21597c2662,21202,1837,20075,1087,18440,487,16240,75,13590,,10770,75,8007,487,5412,1087,3045,1837,1465,2662,337,3600,l21597,v-937,337,-1687,1465,-2512,3045c18485,5412,18072,8007,17997,10770v75,2820,488,5470,1088,7670c19910,20075,20660,21202,21597,21597xe",
								";", ","));
		// The ar arc in the full box runs from (18685,18165) to (10677,21597). It is joined to
		// (20990,21597) and then stepped up by 3432, back to y = 18165.
		tmpShapes.put(new Integer(131), new PathParameters(
				"ar,,21600,21600,18685,18165,10677,21597l20990,21597r,-3432xe",
				";", ","));
		// The outer outline uses quarter segments between y = 3391 and 18209. The nf subpath
		// redraws the lower curve of the top ellipse, reaching y = 6782.
		tmpShapes
				.put(new Integer(132),
						new PathParameters(
								"m10800,qx,3391l,18209qy10800,21600,21600,18209l21600,3391qy10800,xem,3391nfqy10800,6782,21600,3391e",
								";", ","));
		// The same construction as the previous entry on the other axis, with the stroke-only
		// curve at the right end reaching x = 14438.
		tmpShapes
				.put(new Integer(133),
						new PathParameters(
								"m21600,10800qy18019,21600l3581,21600qx,10800,3581,l18019,qx21600,10800xem18019,21600nfqx14438,10800,18019,e",
								";", ","));
		// Curved right side built from absolute c and relative v segments. The left side is
		// straight lines meeting at (0,10827).
		tmpShapes
				.put(new Integer(134),
						new PathParameters(
								"m17955,v862,282,1877,1410,2477,3045c21035,5357,21372,7895,21597,10827v-225,2763,-562,5300,-1165,7613c19832,20132,18817,21260,17955,21597r-14388,l,10827,3567,xe",
								";", ","));
		// Two qx segments make the right half round. The left side is the straight edge from
		// (10800,21600) to (0,0).
		tmpShapes.put(new Integer(135), new PathParameters(
				"m10800,qx21600,10800,10800,21600l,21600,,xe", ";", ","));
		// Reuses the formula list of keys 11 and 21 with #0 at 2700. The alternating qx and qy
		// corners each span 2700 units.
		tmpShapes.put(new Integer(176), new PathParameters(
				"m@0,qx0@0l0@2qy@0,21600l@1,21600qx21600@2l21600@0qy@1,xe",
				"val #0;sum width 0 #0;sum height 0 #0;prod @0 2929 10000;sum width 0 @3;sum height 0 @3;val width;val height;prod width 1 2;prod height 1 2;",
				"2700,"));
		// Five points. r0,17255 drops the right side to (21600,17255), and the bottom meets at
		// (10800,21600).
		tmpShapes
				.put(new Integer(177),
						new PathParameters(
								"m,l21600,r,17255l10800,21600,,17255xe", ";",
								","));
		// Same path and formulas as key 41. The defaults put both leader points at x = -1800, so
		// the line stands vertical left of the box, from y = 24300 up to 4050.
		tmpShapes
				.put(new Integer(178),
						new PathParameters(
								"m@0@1l@2@3nfem,l21600,r,21600l,21600nsxe",
								"val #0;val #1;val #2;val #3;",
								"-1800,24300,-1800,4050,"));
		// An exact duplicate of the previous entry under another key.
		tmpShapes
				.put(new Integer(179),
						new PathParameters(
								"m@0@1l@2@3nfem,l21600,r,21600l,21600nsxe",
								"val #0;val #1;val #2;val #3;",
								"-1800,24300,-1800,4050,"));
		// Vertical leader as in key 178, but the rectangle lacks ns, so it is stroked too.
		tmpShapes
				.put(new Integer(180),
						new PathParameters(
								"m@0@1l@2@3nfem,l21600,r,21600l,21600xe",
								"val #0;val #1;val #2;val #3;",
								"-1800,24300,-1800,4050,"));
		// An exact duplicate of the previous entry under another key.
		tmpShapes
				.put(new Integer(181),
						new PathParameters(
								"m@0@1l@2@3nfem,l21600,r,21600l,21600xe",
								"val #0;val #1;val #2;val #3;",
								"-1800,24300,-1800,4050,"));
		// With #0 = 6480, #1 = 8640 and #2 = 6171: @3 = 15120, @4 = 12960, @5 = 6480 × 21600 /
		// 15120 ≈ 9257, @6 ≈ 12343, @7 ≈ 4320, @8 ≈ 15429 and @9 ≈ 18514. The path starts at the
		// tip (10800,0).
		tmpShapes
				.put(new Integer(182),
						new PathParameters(
								"m10800,l@0@2@1@2@1@6@7@6@7@5,0@8@7,21600@7@9@10@9@10,21600,21600@8@10@5@10@6@4@6@4@2@3@2xe",
								"val #0;val #1;val #2;sum 21600 0 #0;sum 21600 0 #1;prod @0 21600 @3;prod @1 21600 @3;prod @2 @3 21600;prod 10800 21600 @3;prod @4 21600 @3;sum 21600 0 @7;sum @5 0 @8;sum @6 0 @8;prod @12 @7 @11;sum 21600 0 @13;sum @0 0 10800;sum @1 0 10800;prod @2 @16 @15;",
								"6480,8640,6171,"));
		// @19 = #0 and @20 = 21600 - #0. The last loop therefore passes (10800,5400),
		// (5400,10800), (10800,16200) and (16200,10800) at the default. The eight triangles before
		// it point outward from it in eight directions.
		tmpShapes
				.put(new Integer(183),
						new PathParameters(
								"m21600,10800l@15@14@15@18xem18436,3163l@17@12@16@13xem10800,l@14@10@18@10xem3163,3163l@12@13@13@12xem,10800l@10@18@10@14xem3163,18436l@13@16@12@17xem10800,21600l@18@15@14@15xem18436,18436l@16@17@17@16xem10800@19qx@19,10800,10800@20@20,10800,10800@19xe",
								"sum 10800 0 #0;prod @0 30274 32768;prod @0 12540 32768;sum @1 10800 0;sum @2 10800 0;sum 10800 0 @1;sum 10800 0 @2;prod @0 23170 32768;sum @7 10800 0;sum 10800 0 @7;prod @5 3 4;prod @6 3 4;sum @10 791 0;sum @11 791 0;sum @11 2700 0;sum 21600 0 @10;sum 21600 0 @12;sum 21600 0 @13;sum 21600 0 @14;val #0;sum 21600 0 #0;",
								"5400,"));
		// With #0 at 10800: @1 = 10800, @2 = 10800, @3 = 43200, @5 = 75600, @6 = 64800, @9 =
		// 13500, @10 = -2700 and @11 = 24300. The wa box therefore spans x 10800 to 64800 and y
		// -2700 to 24300. @1 is a divisor, so #0 must stay below 21600.
		tmpShapes
				.put(new Integer(184),
						new PathParameters("m21600,qx,10800,21600,21600wa@0@10@6@11,21600,21600,21600,xe",
								"val #0;sum 21600 0 #0;prod #0 #0 @1;prod 21600 21600 @1;prod @3 2 1;sum @4 0 @2;sum @5 0 #0;prod @5 1 2;sum @7 0 #0;prod @8 1 2;sum 10800 0 @9;sum @9 10800 0;prod #0 9598 32768;sum 21600 0 @12;ellipse @13 21600 10800;sum 10800 0 @14;sum @14 10800 0;",
								"10800,"));
		// The first two subpaths are nf, so only the left and right brackets are stroked. The last
		// repeats the full outline as ns, so it is filled without a border. With #0 at 3600, @1 =
		// @2 = 18000.
		tmpShapes
				.put(new Integer(185),
						new PathParameters(
								"m@0,nfqx0@0l0@2qy@0,21600em@1,nfqx21600@0l21600@2qy@1,21600em@0,nsqx0@0l0@2qy@0,21600l@1,21600qx21600@2l21600@0qy@1,xe",
								"val #0;sum width 0 #0;sum height 0 #0;prod @0 2929 10000;sum width 0 @3;sum height 0 @3;val width;val height;prod width 1 2;prod height 1 2;",
								"3600,"));
		// With #0 at 1800: @4 = 10800, @7 = 9000, @8 = 12600, @9 = 3600 and @10 = 18000. The brace
		// tips meet the edges at the centre height. The same nf, nf, ns split separates stroke
		// from fill.
		tmpShapes
				.put(new Integer(186),
						new PathParameters(
								"m@9,nfqx@0@0l@0@7qy0@4@0@8l@0@6qy@9,21600em@10,nfqx@5@0l@5@7qy21600@4@5@8l@5@6qy@10,21600em@9,nsqx@0@0l@0@7qy0@4@0@8l@0@6qy@9,21600l@10,21600qx@5@6l@5@8qy21600@4@5@7l@5@0qy@10,xe",
								"val #0;val width;val height;prod width 1 2;prod height 1 2;sum width 0 #0;sum height 0 #0;sum @4 0 #0;sum @4 #0 0;prod #0 2 1;sum width 0 @9;prod #0 9598 32768;sum height 0 @11;sum @11 #0 0;sum width 0 @13;",
								"1800,"));
		// With #1 at 10800, @7 is 0, so every if @7 takes its third operand, as in key 64. Here
		// each curve has two more segments than in key 64.
		tmpShapes.put(new Integer(188),
				new PathParameters("m@43@0c@42@1@41@3@40@0@39@1@38@3@37@0l@30@4c@31@5@32@6@33@4@34@5@35@6@36@4xe",
						"val #0;prod @0 41 9;prod @0 23 9;sum 0 0 @2;sum 21600 0 #0;sum 21600 0 @1;sum 21600 0 @3;sum #1 0 10800;sum 21600 0 #1;prod @8 1 3;prod @8 2 3;prod @8 4 3;prod @8 5 3;prod @8 2 1;sum 21600 0 @9;sum 21600 0 @10;sum 21600 0 @8;sum 21600 0 @11;sum 21600 0 @12;sum 21600 0 @13;prod #1 1 3;prod #1 2 3;prod #1 4 3;prod #1 5 3;prod #1 2 1;sum 21600 0 @20;sum 21600 0 @21;sum 21600 0 @22;sum 21600 0 @23;sum 21600 0 @24;if @7 @19 0;if @7 @18 @20;if @7 @17 @21;if @7 @16 #1;if @7 @15 @22;if @7 @14 @23;if @7 21600 @24;if @7 0 @29;if @7 @9 @28;if @7 @10 @27;if @7 @8 @8;if @7 @11 @26;if @7 @12 @25;if @7 @13 21600;sum @36 0 @30;sum @4 0 @0;max @30 @37;min @36 @43;prod @0 2 1;sum 21600 0 @48;mid @36 @43;mid @30 @37;",
						"1404,10800,"));
		// Identical to key 84 except that the default inset is 1350.
		tmpShapes
				.put(new Integer(189),
						new PathParameters(
								"m,l,21600r21600,l21600,xem@0@0nfl@0@2@1@2@1@0xem,nfl@0@0em,21600nfl@0@2em21600,21600nfl@1@2em21600,nfl@1@0e",
								"val #0;sum width 0 #0;sum height 0 #0;prod width 1 2;prod height 1 2;prod #0 1 2;prod #0 3 2;sum @1 @5 0;sum @2 @5 0;",
								"1350,"));
		// With #0 at 1350: @9 = 1350 + 10800 - 8100 = 4050, @10 = 17550, @11 = 4050, @12 = 17550
		// and @13 = 13500. The inner figure is laid out on fractions of that 13500 square, for
		// example 1/16 of it is 843.75. The trailing sum @n @5 0 lines add @5 = 675 to each.
		tmpShapes
				.put(new Integer(190),
						new PathParameters(
								"m,l,21600r21600,l21600,xem@0@0nfl@0@2@1@2@1@0xem,nfl@0@0em,21600nfl@0@2em21600,21600nfl@1@2em21600,nfl@1@0em@3@9nfl@11@4@28@4@28@10@33@10@33@4@12@4@32@26@32@24@31@24@31@25xem@31@25nfl@32@26em@28@4nfl@33@4em@29@10nfl@29@27@30@27@30@10e",
								"val #0;sum width 0 #0;sum height 0 #0;prod width 1 2;prod height 1 2;prod #0 1 2;prod #0 3 2;sum @1 @5 0;sum @2 @5 0;sum @0 @4 8100;sum @2 8100 @4;sum @0 @3 8100;sum @1 8100 @3;sum @10 0 @9;prod @13 1 16;prod @13 1 8;prod @13 3 16;prod @13 5 16;prod @13 7 16;prod @13 9 16;prod @13 11 16;prod @13 3 4;prod @13 13 16;prod @13 7 8;sum @9 @14 0;sum @9 @16 0;sum @9 @17 0;sum @9 @21 0;sum @11 @15 0;sum @11 @18 0;sum @11 @19 0;sum @11 @20 0;sum @11 @22 0;sum @11 @23 0;sum @3 @5 0;sum @4 @5 0;sum @9 @5 0;sum @10 @5 0;sum @11 @5 0;sum @12 @5 0;sum @24 @5 0;sum @25 @5 0;sum @26 @5 0;sum @27 @5 0;sum @28 @5 0;sum @29 @5 0;sum @30 @5 0;sum @31 @5 0;sum @32 @5 0;sum @33 @5 0;",
								"1350,"));
		// Same frame and 13500 square as the previous entry, with a different set of fractions
		// (sevenths and twenty-eighths) for the inner figure.
		tmpShapes
				.put(new Integer(191),
						new PathParameters(
								"m,l,21600r21600,l21600,xem@0@0nfl@0@2@1@2@1@0xem,nfl@0@0em,21600nfl@0@2em21600,21600nfl@1@2em21600,nfl@1@0em@33@27nfqy@3@9@40@27@39@4@37@29l@37@30@36@30@36@29qy@37@28@39@27@3@26@34@27xem@3@31nfqx@35@32@3@10@38@32@3@31xe",
								"val #0;sum width 0 #0;sum height 0 #0;prod width 1 2;prod height 1 2;prod #0 1 2;prod #0 3 2;sum @1 @5 0;sum @2 @5 0;sum @0 @4 8100;sum @2 8100 @4;sum @0 @3 8100;sum @1 8100 @3;sum @10 0 @9;prod @13 1 7;prod @13 3 14;prod @13 2 7;prod @13 5 14;prod @13 11 28;prod @13 3 7;prod @13 4 7;prod @13 17 28;prod @13 9 14;prod @13 21 28;prod @13 11 14;prod @13 25 28;sum @9 @14 0;sum @9 @16 0;sum @9 @18 0;sum @9 @21 0;sum @9 @23 0;sum @9 @24 0;sum @9 @25 0;sum @11 @15 0;sum @11 @17 0;sum @11 @18 0;sum @11 @19 0;sum @11 @20 0;sum @11 @21 0;sum @11 @22 0;sum @11 @24 0;sum @3 @5 0;sum @4 @5 0;sum @9 @5 0;sum @10 @5 0;sum @11 @5 0;sum @12 @5 0;sum @26 @5 0;sum @27 @5 0;sum @28 @5 0;sum @29 @5 0;sum @30 @5 0;sum @31 @5 0;sum @32 @5 0;sum @33 @5 0;sum @34 @5 0;sum @35 @5 0;sum @36 @5 0;sum @37 @5 0;sum @38 @5 0;sum @39 @5 0;sum @40 @5 0;",
								"1350,"));
		// Same frame and square, with two qx loops and a closed polygon inside, placed by
		// thirty-second fractions.
		tmpShapes
				.put(new Integer(192),
						new PathParameters(
								"m,l,21600r21600,l21600,xem@0@0nfl@0@2@1@2@1@0xem,nfl@0@0em,21600nfl@0@2em21600,21600nfl@1@2em21600,nfl@1@0em@3@9nfqx@11@4@3@10@12@4@3@9xem@3@25nfqx@33@26@3@27@36@26@3@25xem@32@28nfl@32@29@34@29@34@30@32@30@32@31@37@31@37@30@35@30@35@28xe",
								"val #0;sum width 0 #0;sum height 0 #0;prod width 1 2;prod height 1 2;prod #0 1 2;prod #0 3 2;sum @1 @5 0;sum @2 @5 0;sum @0 @4 8100;sum @2 8100 @4;sum @0 @3 8100;sum @1 8100 @3;sum @10 0 @9;prod @13 1 32;prod @13 5 32;prod @13 9 32;prod @13 5 16;prod @13 3 8;prod @13 13 32;prod @13 19 32;prod @13 5 8;prod @13 11 16;prod @13 13 16;prod @13 7 8;sum @9 @14 0;sum @9 @15 0;sum @9 @16 0;sum @9 @17 0;sum @9 @18 0;sum @9 @23 0;sum @9 @24 0;sum @11 @17 0;sum @11 @18 0;sum @11 @19 0;sum @11 @20 0;sum @11 @21 0;sum @11 @22 0;sum @3 @5 0;sum @4 @5 0;sum @9 @5 0;sum @10 @5 0;sum @11 @5 0;sum @12 @5 0;sum @25 @5 0;sum @26 @5 0;sum @27 @5 0;sum @28 @5 0;sum @29 @5 0;sum @30 @5 0;sum @31 @5 0;sum @32 @5 0;sum @33 @5 0;sum @34 @5 0;sum @35 @5 0;sum @36 @5 0;sum @37 @5 0;",
								"1350,"));
		// The inner triangle runs (4050,4050) → (17550,10800) → (4050,17550) at the default, and
		// its size follows #0 through @9 to @12.
		tmpShapes
				.put(new Integer(193),
						new PathParameters(
								"m,l,21600r21600,l21600,xem@0@0nfl@0@2@1@2@1@0xem,nfl@0@0em,21600nfl@0@2em21600,21600nfl@1@2em21600,nfl@1@0em@11@9nfl@12@4@11@10xe",
								"val #0;sum width 0 #0;sum height 0 #0;prod width 1 2;prod height 1 2;prod #0 1 2;prod #0 3 2;sum @1 @5 0;sum @2 @5 0;sum @0 @4 8100;sum @2 8100 @4;sum @0 @3 8100;sum @1 8100 @3;sum @4 @5 0;sum @9 @5 0;sum @10 @5 0;sum @11 @5 0;sum @12 @5 0;",
								"1350,"));
		// Left-right mirror of the previous inner triangle, with its point at (4050,10800).
		tmpShapes
				.put(new Integer(194),
						new PathParameters(
								"m,l,21600r21600,l21600,xem@0@0nfl@0@2@1@2@1@0xem,nfl@0@0em,21600nfl@0@2em21600,21600nfl@1@2em21600,nfl@1@0em@12@9nfl@11@4@12@10xe",
								"val #0;sum width 0 #0;sum height 0 #0;prod width 1 2;prod height 1 2;prod #0 1 2;prod #0 3 2;sum @1 @5 0;sum @2 @5 0;sum @0 @4 8100;sum @2 8100 @4;sum @0 @3 8100;sum @1 8100 @3;sum @4 @5 0;sum @9 @5 0;sum @10 @5 0;sum @11 @5 0;sum @12 @5 0;",
								"1350,"));
		// @14 = 13500 × 3/4 = 10125 and @15 = 11812.5, so @16 = 14175 and @17 = 15862.5. The
		// triangle ends at x = 14175, and a bar fills 15862.5 to 17550.
		tmpShapes
				.put(new Integer(195),
						new PathParameters(
								"m,l,21600r21600,l21600,xem@0@0nfl@0@2@1@2@1@0xem,nfl@0@0em,21600nfl@0@2em21600,21600nfl@1@2em21600,nfl@1@0em@11@9l@16@4@11@10xem@17@9l@12@9@12@10@17@10xe",
								"val #0;sum width 0 #0;sum height 0 #0;prod width 1 2;prod height 1 2;prod #0 1 2;prod #0 3 2;sum @1 @5 0;sum @2 @5 0;sum @0 @4 8100;sum @2 8100 @4;sum @0 @3 8100;sum @1 8100 @3;sum @10 0 @9;prod @13 3 4;prod @13 7 8;sum @11 @14 0;sum @11 @15 0;sum @4 @5 0;sum @9 @5 0;sum @10 @5 0;sum @11 @5 0;sum @12 @5 0;sum @16 @5 0;sum @17 @5 0;",
								"1350,"));
		// @16 = 4050 + 1687.5 = 5737.5 and @17 = 7425. The bar fills x 4050 to 5737.5, and the
		// triangle points left from x = 17550 to its tip at 7425.
		tmpShapes
				.put(new Integer(196),
						new PathParameters(
								"m,l,21600r21600,l21600,xem@0@0nfl@0@2@1@2@1@0xem,nfl@0@0em,21600nfl@0@2em21600,21600nfl@1@2em21600,nfl@1@0em@12@9l@17@4@12@10xem@11@9l@16@9@16@10@11@10xe",
								"val #0;sum width 0 #0;sum height 0 #0;prod width 1 2;prod height 1 2;prod #0 1 2;prod #0 3 2;sum @1 @5 0;sum @2 @5 0;sum @0 @4 8100;sum @2 8100 @4;sum @0 @3 8100;sum @1 8100 @3;sum @10 0 @9;prod @13 1 8;prod @13 1 4;sum @11 @14 0;sum @11 @15 0;sum @4 @5 0;sum @9 @5 0;sum @10 @5 0;sum @11 @5 0;sum @12 @5 0;sum @16 @5 0;sum @17 @5 0;",
								"1350,"));
		// Same frame and square, with a stroke-only outline from @23,@9 and rounded qy and qx
		// corners placed at eighths of 13500.
		tmpShapes
				.put(new Integer(197),
						new PathParameters(
								"m,l,21600r21600,l21600,xem@0@0nfl@0@2@1@2@1@0xem,nfl@0@0em,21600nfl@0@2em21600,21600nfl@1@2em21600,nfl@1@0em@12@21nfl@23@9@3@21@24@21@24@20qy@3@19l@25@19qx@26@20l@26@21@11@21@11@20qy@25@10l@3@10qx@22@20l@22@21xe",
								"val #0;sum width 0 #0;sum height 0 #0;prod width 1 2;prod height 1 2;prod #0 1 2;prod #0 3 2;sum @1 @5 0;sum @2 @5 0;sum @0 @4 8100;sum @2 8100 @4;sum @0 @3 8100;sum @1 8100 @3;sum @10 0 @9;prod @13 7 8;prod @13 3 4;prod @13 5 8;prod @13 3 8;prod @13 1 4;sum @9 @15 0;sum @9 @16 0;sum @9 @18 0;sum @11 @14 0;sum @11 @15 0;sum @11 @16 0;sum @11 @17 0;sum @11 @18 0;sum @3 @5 0;sum @9 @5 0;sum @10 @5 0;sum @11 @5 0;sum @12 @5 0;sum @19 @5 0;sum @20 @5 0;sum @21 @5 0;sum @22 @5 0;sum @23 @5 0;sum @24 @5 0;sum @25 @5 0;sum @26 @5 0;",
								"1350,"));
		// @11 = 1350 × 3/4 = 1012.5, @12 = 10800 + 1012.5 - 6075 = 5737.5, @13 = 15862.5, @14 =
		// 7425 and @15 = 12487.5. This draws a sheet from y = 4050 to 17550 with the corner at
		// (12487.5,4050) folded over.
		tmpShapes
				.put(new Integer(198),
						new PathParameters(
								"m,l,21600r21600,l21600,xem@0@0nfl@0@2@1@2@1@0xem,nfl@0@0em,21600nfl@0@2em21600,21600nfl@1@2em21600,nfl@1@0em@12@9nfl@12@10@13@10@13@14@15@9xem@15@9nfl@15@14@13@14e",
								"val #0;sum width 0 #0;sum height 0 #0;prod width 1 2;prod height 1 2;prod #0 1 2;prod #0 3 2;sum @1 @5 0;sum @2 @5 0;sum @0 @4 8100;sum @2 8100 @4;prod #0 3 4;sum @3 @11 6075;sum @3 6075 @11;sum @4 @5 4050;sum @13 @5 4050;sum @9 @5 0;sum @10 @5 0;sum @12 @5 0;sum @13 @5 0;sum @14 @5 0;sum @15 @5 0;",
								"1350,"));
		// Same frame and square, with a closed outline and three stroke-only lines placed at
		// eighth and sixteenth fractions.
		tmpShapes
				.put(new Integer(199),
						new PathParameters(
								"m,l,21600r21600,l21600,xem@0@0nfl@0@2@1@2@1@0xem,nfl@0@0em,21600nfl@0@2em21600,21600nfl@1@2em21600,nfl@1@0em@11@21nfl@11@22@24@22@25@10@25@9@24@21xem@26@21nfl@12@20em@26@4nfl@12@4em@26@22nfl@12@23e",
								"val #0;sum width 0 #0;sum height 0 #0;prod width 1 2;prod height 1 2;prod #0 1 2;prod #0 3 2;sum @1 @5 0;sum @2 @5 0;sum @0 @4 8100;sum @2 8100 @4;sum @0 @3 8100;sum @1 8100 @3;sum @10 0 @9;prod @13 1 8;prod @13 5 16;prod @13 5 8;prod @13 11 16;prod @13 3 4;prod @13 7 8;sum @9 @14 0;sum @9 @15 0;sum @9 @17 0;sum @9 @19 0;sum @11 @15 0;sum @11 @16 0;sum @11 @18 0;sum @4 @5 0;sum @9 @5 0;sum @10 @5 0;sum @11 @5 0;sum @12 @5 0;sum @20 @5 0;sum @21 @5 0;sum @22 @5 0;sum @23 @5 0;sum @24 @5 0;sum @25 @5 0;sum @26 @5 0;",
								"1350,"));
		// Inner points use prod @13 k 21600, which scales coordinates written for a 21600 grid
		// into the 13500 square. @11 and @9 then shift them to the square's corner at (4050,4050).
		tmpShapes
				.put(new Integer(200),
						new PathParameters(
								"m,l,21600r21600,l21600,xem@0@0nfl@0@2@1@2@1@0xem,nfl@0@0em,21600nfl@0@2em21600,21600nfl@1@2em21600,nfl@1@0em@11@39nfl@11@44@31@44@32@43@33@43@33@47@35@47@35@45@36@45@38@46@12@46@12@41@38@41@37@42@35@42@35@41@34@40@32@40@31@39xe",
								"val #0;sum width 0 #0;sum height 0 #0;prod width 1 2;prod height 1 2;prod #0 1 2;prod #0 3 2;sum @1 @5 0;sum @2 @5 0;sum @0 @4 8100;sum @2 8100 @4;sum @0 @3 8100;sum @1 8100 @3;sum @10 0 @9;prod @13 1455 21600;prod @13 1905 21600;prod @13 2325 21600;prod @13 16155 21600;prod @13 17010 21600;prod @13 19335 21600;prod @13 19725 21600;prod @13 20595 21600;prod @13 5280 21600;prod @13 5730 21600;prod @13 6630 21600;prod @13 7492 21600;prod @13 9067 21600;prod @13 9555 21600;prod @13 13342 21600;prod @13 14580 21600;prod @13 15592 21600;sum @11 @14 0;sum @11 @15 0;sum @11 @16 0;sum @11 @17 0;sum @11 @18 0;sum @11 @19 0;sum @11 @20 0;sum @11 @21 0;sum @9 @22 0;sum @9 @23 0;sum @9 @24 0;sum @9 @25 0;sum @9 @26 0;sum @9 @27 0;sum @9 @28 0;sum @9 @29 0;sum @9 @30 0;sum @9 @31 0;sum @4 @5 0;sum @9 @5 0;sum @10 @5 0;sum @11 @5 0;sum @12 @5 0;sum @31 @5 0;sum @32 @5 0;sum @33 @5 0;sum @34 @5 0;sum @35 @5 0;sum @36 @5 0;sum @37 @5 0;sum @38 @5 0;sum @39 @5 0;sum @40 @5 0;sum @41 @5 0;sum @42 @5 0;sum @43 @5 0;sum @44 @5 0;sum @45 @5 0;sum @46 @5 0;sum @47 @5 0;",
								"1350,"));
		// The filled map becomes the value of shapes, so a key added above becomes visible only
		// through this return.
		return tmpShapes;
	}
}
