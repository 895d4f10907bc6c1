/*
 * Gives names to int identifiers and sorts them by kind into nested final holders, such as
 * animations, dimensions, drawables, view ids, layouts and strings. There are no methods, so code
 * only reads the public static final fields as AppResources.Holder.name. A holder may open with
 * aliases, whose values are copied from fields of WordResourceIds, and then go on with plain int
 * literals. In every holder but StyleableIds, the number in a literal's name is the offset of its
 * value from a base shared by that holder, so the names order the values even though the
 * declarations are not sorted. StyleableIds instead pairs an int array with an index into it.
 */
package com.lanrobex.office.word;

/**
 * Resource identifiers.
 */
public final class AppResources {
	/**
	 * Constants.
	 */
	public static final class AnimIds {
		// Names the editor code asks for, mapped to the resources of WordResourceIds.
		public static final int dialog_theme = WordResourceIds.StyleIds.WordDialogTheme;
		/**
		 * The literal entries keep one rule: a value equals the group's base plus the number in
		 * the name. ANIM_0 is 2131361792, so ANIM_50 is 2131361792 + 50 = 2131361842 and ANIM_39
		 * is 2131361792 + 39 = 2131361831. A new entry that follows the rule gets a value no other
		 * ANIM literal has, because distinct suffixes give distinct sums.
		 */
		public static final int ANIM_50 = 2131361842;
		/**
		 * ANIM_0 supplies the base. The named suffixes here are 0 to 5, 39 and 41 to 64, so 31
		 * literals spread over a span of 65 values. Values in the gaps, such as 2131361832 for
		 * suffix 40, have no name in this holder.
		 */
		public static final int ANIM_0 = 2131361792;
		public static final int ANIM_3 = 2131361795;
		public static final int ANIM_49 = 2131361841;
		/**
		 * Each literal field is a constant variable, so the Java compiler copies its value into
		 * every class that reads it. After a number here changes, each class that uses the
		 * constant must be recompiled, or it goes on using the old value.
		 */
		public static final int ANIM_46 = 2131361838;
		public static final int ANIM_4 = 2131361796;
		public static final int ANIM_5 = 2131361797;
		public static final int ANIM_53 = 2131361845;
		public static final int ANIM_55 = 2131361847;
		public static final int ANIM_56 = 2131361848;
		public static final int ANIM_54 = 2131361846;
		public static final int ANIM_39 = 2131361831;
		public static final int ANIM_58 = 2131361850;
		public static final int ANIM_62 = 2131361854;
		public static final int ANIM_60 = 2131361852;
		public static final int ANIM_59 = 2131361851;
		public static final int ANIM_63 = 2131361855;
		public static final int ANIM_57 = 2131361849;
		public static final int ANIM_64 = 2131361856;
		public static final int ANIM_61 = 2131361853;
		public static final int ANIM_42 = 2131361834;
		public static final int ANIM_41 = 2131361833;
		public static final int ANIM_43 = 2131361835;
		public static final int ANIM_44 = 2131361836;
		public static final int ANIM_45 = 2131361837;
		public static final int ANIM_47 = 2131361839;
		public static final int ANIM_48 = 2131361840;
		public static final int ANIM_52 = 2131361844;
		/**
		 * ANIM_1 and ANIM_2 come late in the list but hold 2131361793 and 2131361794. No literal
		 * initialiser reads another field, so the order of declarations never affects a value.
		 */
		public static final int ANIM_1 = 2131361793;
		public static final int ANIM_2 = 2131361794;
		public static final int ANIM_51 = 2131361843;
	}
	/**
	 * Constants.
	 */
	public static final class ArrayIds {
		/**
		 * ARRAY_4 is the only constant in its holder. Its value 2131034116 is 4 above 2131034112,
		 * which is the base the suffix rule gives for this group.
		 */
		public static final int ARRAY_4 = 2131034116;
	}
	/**
	 * Constants.
	 */
	public static final class AttrIds {
		/**
		 * ATTR_0 holds 2130771968, the same number written as the single element of
		 * StyleableIds.ATTRIBUTES. The two are separate literals, so changing one leaves the other
		 * as it was.
		 */
		public static final int ATTR_0 = 2130771968;
	}
	/**
	 * Constants.
	 */
	public static final class BoolIds {
		/**
		 * BOOL_0 is 2131230720 and BOOL_1 is 2131230721. They differ by exactly 1, matching their
		 * suffixes.
		 */
		public static final int BOOL_0 = 2131230720;
		public static final int BOOL_1 = 2131230721;
	}
	/**
	 * Constants.
	 */
	public static final class ColorIds {
		/**
		 * The colour literals are declared out of order. COLOR_0 is 2131296256 and COLOR_13 is
		 * 2131296256 + 13 = 2131296269, while suffixes 5 to 12 are not named here.
		 */
		public static final int COLOR_4 = 2131296260;
		public static final int COLOR_2 = 2131296258;
		public static final int COLOR_0 = 2131296256;
		public static final int COLOR_1 = 2131296257;
		public static final int COLOR_3 = 2131296259;
		public static final int COLOR_13 = 2131296269;
	}
	/**
	 * Constants.
	 */
	public static final class DimenIds {
		// Names the editor code asks for, mapped to the resources of WordResourceIds.
		public static final int search_progress_title = WordResourceIds.StringIds.word_search_title;
		/**
		 * If the WordResourceIds field an alias copies is not itself a compile-time constant, the
		 * alias is an ordinary static field. Its value is then fixed when DimenIds is first
		 * initialised, and callers read it at run time instead of inlining it.
		 */
		public static final int search_progress_message = WordResourceIds.StringIds.word_finding;
		public static final int search_not_found = WordResourceIds.StringIds.word_search_not_found;
		/**
		 * toolbar_file, toolbar_save and the other toolbar_ names also appear in DrawableIds,
		 * where they take drawable entries. Such a shared simple name needs the holder prefix at
		 * each use. Statically importing both holders makes an unqualified use ambiguous, and that
		 * fails to compile.
		 */
		public static final int toolbar_file = WordResourceIds.StringIds.word_menu_file;
		public static final int toolbar_save = WordResourceIds.StringIds.word_menu_save;
		public static final int unitLabel = WordResourceIds.StringIds.word_point_units;
		public static final int autoText = WordResourceIds.StringIds.word_auto_spacing;
		public static final int wordCountTitle = WordResourceIds.StringIds.word_count;
		public static final int close = WordResourceIds.StringIds.word_close;
		/**
		 * button_ok here and StringIds.OK further down both copy
		 * WordResourceIds.StringIds.word_ok, so they always compare equal. Repointing one of them
		 * does not change the other.
		 */
		public static final int button_ok = WordResourceIds.StringIds.word_ok;
		public static final int button_cancel = WordResourceIds.StringIds.word_cancel;
		public static final int bookmarks = WordResourceIds.StringIds.word_bookmarks;
		public static final int toolbar_paste = WordResourceIds.StringIds.word_menu_paste;
		public static final int toolbar_insert = WordResourceIds.StringIds.word_menu_insert;
		public static final int toolbar_copy = WordResourceIds.StringIds.word_menu_copy;
		public static final int toolbar_find_replace = WordResourceIds.StringIds.word_menu_search;
		public static final int toolbar_keyboard = WordResourceIds.StringIds.word_menu_keyboard;
		public static final int toolbar_redo = WordResourceIds.StringIds.word_menu_redo;
		public static final int toolbar_undo = WordResourceIds.StringIds.word_menu_undo;
		public static final int delete_bookmark_confirm = WordResourceIds.StringIds.word_delete_bookmark;
		public static final int full_screen = WordResourceIds.StringIds.word_fullscreen_menu;
		public static final int page_up = WordResourceIds.StringIds.word_previous_page;
		public static final int page_down = WordResourceIds.StringIds.word_next_page;
		public static final int paragraph = WordResourceIds.StringIds.word_menu_paragraph;
		public static final int list = WordResourceIds.StringIds.word_menu_list;
		public static final int indent = WordResourceIds.StringIds.word_menu_indents;
		public static final int web_search = WordResourceIds.StringIds.word_web_search;
		public static final int web_search_failed = WordResourceIds.StringIds.word_web_search_not_supported;
		public static final int display_settings = WordResourceIds.StringIds.word_view_modle;
		public static final int toolbar_underline = WordResourceIds.StringIds.word_menu_underline;
		public static final int toolbar_italic = WordResourceIds.StringIds.word_menu_italic;
		public static final int toolbar_font = WordResourceIds.StringIds.word_menu_font;
		public static final int toolbar_bold = WordResourceIds.StringIds.word_menu_bold;
		public static final int crossCellDelete = WordResourceIds.StringIds.word_operation_across_cells_unsupported;
		/**
		 * From here on the holder keeps literals. DIMEN_0 is 2131165184 and each DIMEN_n equals
		 * 2131165184 + n, so DIMEN_34 is 2131165218 and DIMEN_23 is 2131165207.
		 */
		public static final int DIMEN_34 = 2131165218;
		public static final int DIMEN_23 = 2131165207;
		public static final int DIMEN_6 = 2131165190;
		public static final int DIMEN_3 = 2131165187;
		public static final int DIMEN_36 = 2131165220;
		public static final int DIMEN_35 = 2131165219;
		public static final int DIMEN_15 = 2131165199;
		public static final int DIMEN_21 = 2131165205;
		/**
		 * DIMEN_332 is 2131165184 + 332 = 2131165516. The named suffixes jump from 37 to 330, so
		 * no constant here names a value from 2131165222 to 2131165513.
		 */
		public static final int DIMEN_332 = 2131165516;
		public static final int DIMEN_11 = 2131165195;
		public static final int DIMEN_13 = 2131165197;
		public static final int DIMEN_8 = 2131165192;
		public static final int DIMEN_14 = 2131165198;
		public static final int DIMEN_5 = 2131165189;
		public static final int DIMEN_333 = 2131165517;
		public static final int DIMEN_334 = 2131165518;
		public static final int DIMEN_335 = 2131165519;
		/**
		 * DIMEN_605 and DIMEN_606 sit among the 330s in declaration order, yet their values,
		 * 2131165789 and 2131165790, lie near the top of the range. Position in the list says
		 * nothing about the value.
		 */
		public static final int DIMEN_605 = 2131165789;
		public static final int DIMEN_606 = 2131165790;
		public static final int DIMEN_336 = 2131165520;
		public static final int DIMEN_337 = 2131165521;
		public static final int DIMEN_621 = 2131165805;
		public static final int DIMEN_620 = 2131165804;
		public static final int DIMEN_338 = 2131165522;
		public static final int DIMEN_339 = 2131165523;
		public static final int DIMEN_340 = 2131165524;
		/**
		 * DIMEN_330 is 2131165514, the lowest value of the upper run of dimension suffixes, which
		 * goes from 330 to 649.
		 */
		public static final int DIMEN_330 = 2131165514;
		public static final int DIMEN_359 = 2131165543;
		public static final int DIMEN_594 = 2131165778;
		public static final int DIMEN_593 = 2131165777;
		public static final int DIMEN_360 = 2131165544;
		public static final int DIMEN_361 = 2131165545;
		public static final int DIMEN_362 = 2131165546;
		public static final int DIMEN_363 = 2131165547;
		/**
		 * DIMEN_648 is 2131165832. Only DIMEN_649, declared much further down at 2131165833, is
		 * higher in this holder.
		 */
		public static final int DIMEN_648 = 2131165832;
		public static final int DIMEN_364 = 2131165548;
		public static final int DIMEN_365 = 2131165549;
		public static final int DIMEN_366 = 2131165550;
		public static final int DIMEN_619 = 2131165803;
		public static final int DIMEN_612 = 2131165796;
		public static final int DIMEN_367 = 2131165551;
		public static final int DIMEN_368 = 2131165552;
		public static final int DIMEN_369 = 2131165553;
		public static final int DIMEN_370 = 2131165554;
		public static final int DIMEN_371 = 2131165555;
		public static final int DIMEN_372 = 2131165556;
		public static final int DIMEN_625 = 2131165809;
		public static final int DIMEN_627 = 2131165811;
		public static final int DIMEN_373 = 2131165557;
		public static final int DIMEN_374 = 2131165558;
		public static final int DIMEN_375 = 2131165559;
		public static final int DIMEN_376 = 2131165560;
		public static final int DIMEN_377 = 2131165561;
		public static final int DIMEN_589 = 2131165773;
		public static final int DIMEN_590 = 2131165774;
		public static final int DIMEN_591 = 2131165775;
		public static final int DIMEN_341 = 2131165525;
		public static final int DIMEN_342 = 2131165526;
		public static final int DIMEN_343 = 2131165527;
		public static final int DIMEN_344 = 2131165528;
		public static final int DIMEN_345 = 2131165529;
		public static final int DIMEN_595 = 2131165779;
		public static final int DIMEN_592 = 2131165776;
		public static final int DIMEN_346 = 2131165530;
		public static final int DIMEN_347 = 2131165531;
		public static final int DIMEN_348 = 2131165532;
		public static final int DIMEN_349 = 2131165533;
		public static final int DIMEN_623 = 2131165807;
		public static final int DIMEN_632 = 2131165816;
		public static final int DIMEN_350 = 2131165534;
		public static final int DIMEN_351 = 2131165535;
		public static final int DIMEN_352 = 2131165536;
		public static final int DIMEN_353 = 2131165537;
		public static final int DIMEN_354 = 2131165538;
		public static final int DIMEN_355 = 2131165539;
		public static final int DIMEN_356 = 2131165540;
		public static final int DIMEN_357 = 2131165541;
		public static final int DIMEN_633 = 2131165817;
		public static final int DIMEN_358 = 2131165542;
		public static final int DIMEN_1 = 2131165185;
		public static final int DIMEN_402 = 2131165586;
		public static final int DIMEN_635 = 2131165819;
		public static final int DIMEN_618 = 2131165802;
		public static final int DIMEN_403 = 2131165587;
		public static final int DIMEN_404 = 2131165588;
		public static final int DIMEN_409 = 2131165593;
		public static final int DIMEN_410 = 2131165594;
		public static final int DIMEN_405 = 2131165589;
		public static final int DIMEN_406 = 2131165590;
		public static final int DIMEN_407 = 2131165591;
		public static final int DIMEN_408 = 2131165592;
		public static final int DIMEN_588 = 2131165772;
		public static final int DIMEN_411 = 2131165595;
		public static final int DIMEN_412 = 2131165596;
		public static final int DIMEN_413 = 2131165597;
		public static final int DIMEN_414 = 2131165598;
		public static final int DIMEN_415 = 2131165599;
		public static final int DIMEN_416 = 2131165600;
		public static final int DIMEN_617 = 2131165801;
		public static final int DIMEN_417 = 2131165601;
		public static final int DIMEN_418 = 2131165602;
		public static final int DIMEN_419 = 2131165603;
		public static final int DIMEN_420 = 2131165604;
		public static final int DIMEN_421 = 2131165605;
		public static final int DIMEN_422 = 2131165606;
		public static final int DIMEN_423 = 2131165607;
		public static final int DIMEN_379 = 2131165563;
		public static final int DIMEN_378 = 2131165562;
		public static final int DIMEN_380 = 2131165564;
		public static final int DIMEN_381 = 2131165565;
		public static final int DIMEN_382 = 2131165566;
		public static final int DIMEN_383 = 2131165567;
		public static final int DIMEN_384 = 2131165568;
		public static final int DIMEN_385 = 2131165569;
		public static final int DIMEN_386 = 2131165570;
		public static final int DIMEN_387 = 2131165571;
		public static final int DIMEN_388 = 2131165572;
		public static final int DIMEN_389 = 2131165573;
		public static final int DIMEN_390 = 2131165574;
		public static final int DIMEN_391 = 2131165575;
		public static final int DIMEN_392 = 2131165576;
		public static final int DIMEN_393 = 2131165577;
		public static final int DIMEN_394 = 2131165578;
		public static final int DIMEN_395 = 2131165579;
		public static final int DIMEN_396 = 2131165580;
		public static final int DIMEN_397 = 2131165581;
		public static final int DIMEN_598 = 2131165782;
		public static final int DIMEN_398 = 2131165582;
		public static final int DIMEN_399 = 2131165583;
		public static final int DIMEN_400 = 2131165584;
		public static final int DIMEN_401 = 2131165585;
		public static final int DIMEN_647 = 2131165831;
		public static final int DIMEN_2 = 2131165186;
		public static final int DIMEN_443 = 2131165627;
		public static final int DIMEN_631 = 2131165815;
		public static final int DIMEN_444 = 2131165628;
		public static final int DIMEN_641 = 2131165825;
		public static final int DIMEN_608 = 2131165792;
		public static final int DIMEN_609 = 2131165793;
		public static final int DIMEN_445 = 2131165629;
		public static final int DIMEN_446 = 2131165630;
		public static final int DIMEN_447 = 2131165631;
		public static final int DIMEN_448 = 2131165632;
		public static final int DIMEN_449 = 2131165633;
		public static final int DIMEN_450 = 2131165634;
		public static final int DIMEN_610 = 2131165794;
		public static final int DIMEN_628 = 2131165812;
		public static final int DIMEN_451 = 2131165635;
		public static final int DIMEN_604 = 2131165788;
		public static final int DIMEN_452 = 2131165636;
		public static final int DIMEN_453 = 2131165637;
		public static final int DIMEN_614 = 2131165798;
		public static final int DIMEN_454 = 2131165638;
		public static final int DIMEN_455 = 2131165639;
		public static final int DIMEN_456 = 2131165640;
		public static final int DIMEN_457 = 2131165641;
		public static final int DIMEN_458 = 2131165642;
		public static final int DIMEN_459 = 2131165643;
		public static final int DIMEN_626 = 2131165810;
		public static final int DIMEN_424 = 2131165608;
		public static final int DIMEN_425 = 2131165609;
		public static final int DIMEN_426 = 2131165610;
		public static final int DIMEN_427 = 2131165611;
		public static final int DIMEN_428 = 2131165612;
		public static final int DIMEN_429 = 2131165613;
		public static final int DIMEN_430 = 2131165614;
		public static final int DIMEN_431 = 2131165615;
		public static final int DIMEN_602 = 2131165786;
		public static final int DIMEN_432 = 2131165616;
		public static final int DIMEN_433 = 2131165617;
		public static final int DIMEN_434 = 2131165618;
		public static final int DIMEN_601 = 2131165785;
		public static final int DIMEN_435 = 2131165619;
		public static final int DIMEN_436 = 2131165620;
		public static final int DIMEN_596 = 2131165780;
		public static final int DIMEN_437 = 2131165621;
		public static final int DIMEN_603 = 2131165787;
		public static final int DIMEN_438 = 2131165622;
		public static final int DIMEN_640 = 2131165824;
		public static final int DIMEN_622 = 2131165806;
		public static final int DIMEN_629 = 2131165813;
		public static final int DIMEN_439 = 2131165623;
		public static final int DIMEN_440 = 2131165624;
		public static final int DIMEN_441 = 2131165625;
		public static final int DIMEN_442 = 2131165626;
		/**
		 * DIMEN_10 is 2131165194, that is DIMEN_0 plus 10. Suffixes 0 to 37 are all named, so each
		 * value from 2131165184 to 2131165221 has exactly one constant in this holder.
		 */
		public static final int DIMEN_10 = 2131165194;
		public static final int DIMEN_486 = 2131165670;
		public static final int DIMEN_487 = 2131165671;
		public static final int DIMEN_488 = 2131165672;
		public static final int DIMEN_489 = 2131165673;
		public static final int DIMEN_490 = 2131165674;
		public static final int DIMEN_491 = 2131165675;
		public static final int DIMEN_492 = 2131165676;
		public static final int DIMEN_493 = 2131165677;
		public static final int DIMEN_494 = 2131165678;
		public static final int DIMEN_495 = 2131165679;
		public static final int DIMEN_496 = 2131165680;
		public static final int DIMEN_497 = 2131165681;
		public static final int DIMEN_498 = 2131165682;
		public static final int DIMEN_499 = 2131165683;
		public static final int DIMEN_500 = 2131165684;
		public static final int DIMEN_501 = 2131165685;
		public static final int DIMEN_502 = 2131165686;
		public static final int DIMEN_503 = 2131165687;
		public static final int DIMEN_504 = 2131165688;
		public static final int DIMEN_505 = 2131165689;
		public static final int DIMEN_506 = 2131165690;
		public static final int DIMEN_507 = 2131165691;
		public static final int DIMEN_508 = 2131165692;
		public static final int DIMEN_509 = 2131165693;
		public static final int DIMEN_510 = 2131165694;
		public static final int DIMEN_511 = 2131165695;
		public static final int DIMEN_460 = 2131165644;
		public static final int DIMEN_461 = 2131165645;
		public static final int DIMEN_462 = 2131165646;
		public static final int DIMEN_463 = 2131165647;
		public static final int DIMEN_464 = 2131165648;
		public static final int DIMEN_465 = 2131165649;
		public static final int DIMEN_466 = 2131165650;
		public static final int DIMEN_467 = 2131165651;
		public static final int DIMEN_468 = 2131165652;
		public static final int DIMEN_469 = 2131165653;
		public static final int DIMEN_470 = 2131165654;
		public static final int DIMEN_471 = 2131165655;
		public static final int DIMEN_472 = 2131165656;
		public static final int DIMEN_473 = 2131165657;
		public static final int DIMEN_474 = 2131165658;
		public static final int DIMEN_475 = 2131165659;
		public static final int DIMEN_476 = 2131165660;
		public static final int DIMEN_477 = 2131165661;
		public static final int DIMEN_478 = 2131165662;
		public static final int DIMEN_479 = 2131165663;
		public static final int DIMEN_480 = 2131165664;
		public static final int DIMEN_481 = 2131165665;
		public static final int DIMEN_482 = 2131165666;
		public static final int DIMEN_483 = 2131165667;
		public static final int DIMEN_484 = 2131165668;
		public static final int DIMEN_485 = 2131165669;
		public static final int DIMEN_4 = 2131165188;
		public static final int DIMEN_538 = 2131165722;
		public static final int DIMEN_539 = 2131165723;
		public static final int DIMEN_540 = 2131165724;
		public static final int DIMEN_541 = 2131165725;
		public static final int DIMEN_542 = 2131165726;
		public static final int DIMEN_543 = 2131165727;
		public static final int DIMEN_544 = 2131165728;
		public static final int DIMEN_545 = 2131165729;
		public static final int DIMEN_546 = 2131165730;
		public static final int DIMEN_547 = 2131165731;
		public static final int DIMEN_548 = 2131165732;
		public static final int DIMEN_549 = 2131165733;
		public static final int DIMEN_638 = 2131165822;
		public static final int DIMEN_639 = 2131165823;
		public static final int DIMEN_550 = 2131165734;
		public static final int DIMEN_551 = 2131165735;
		/**
		 * DIMEN_649 gives the top value of the holder, 2131165184 + 649 = 2131165833.
		 */
		public static final int DIMEN_649 = 2131165833;
		public static final int DIMEN_552 = 2131165736;
		public static final int DIMEN_553 = 2131165737;
		public static final int DIMEN_554 = 2131165738;
		public static final int DIMEN_555 = 2131165739;
		public static final int DIMEN_615 = 2131165799;
		public static final int DIMEN_556 = 2131165740;
		public static final int DIMEN_557 = 2131165741;
		public static final int DIMEN_558 = 2131165742;
		public static final int DIMEN_559 = 2131165743;
		public static final int DIMEN_512 = 2131165696;
		public static final int DIMEN_513 = 2131165697;
		public static final int DIMEN_514 = 2131165698;
		public static final int DIMEN_515 = 2131165699;
		public static final int DIMEN_516 = 2131165700;
		public static final int DIMEN_517 = 2131165701;
		public static final int DIMEN_518 = 2131165702;
		public static final int DIMEN_519 = 2131165703;
		public static final int DIMEN_520 = 2131165704;
		public static final int DIMEN_521 = 2131165705;
		public static final int DIMEN_522 = 2131165706;
		public static final int DIMEN_523 = 2131165707;
		public static final int DIMEN_524 = 2131165708;
		public static final int DIMEN_525 = 2131165709;
		public static final int DIMEN_526 = 2131165710;
		public static final int DIMEN_527 = 2131165711;
		public static final int DIMEN_528 = 2131165712;
		public static final int DIMEN_529 = 2131165713;
		public static final int DIMEN_530 = 2131165714;
		public static final int DIMEN_531 = 2131165715;
		public static final int DIMEN_532 = 2131165716;
		public static final int DIMEN_533 = 2131165717;
		public static final int DIMEN_534 = 2131165718;
		public static final int DIMEN_535 = 2131165719;
		public static final int DIMEN_536 = 2131165720;
		public static final int DIMEN_537 = 2131165721;
		public static final int DIMEN_16 = 2131165200;
		public static final int DIMEN_578 = 2131165762;
		public static final int DIMEN_579 = 2131165763;
		public static final int DIMEN_580 = 2131165764;
		public static final int DIMEN_581 = 2131165765;
		public static final int DIMEN_630 = 2131165814;
		public static final int DIMEN_582 = 2131165766;
		public static final int DIMEN_583 = 2131165767;
		public static final int DIMEN_584 = 2131165768;
		public static final int DIMEN_585 = 2131165769;
		public static final int DIMEN_616 = 2131165800;
		public static final int DIMEN_607 = 2131165791;
		public static final int DIMEN_611 = 2131165795;
		public static final int DIMEN_613 = 2131165797;
		public static final int DIMEN_645 = 2131165829;
		public static final int DIMEN_586 = 2131165770;
		public static final int DIMEN_624 = 2131165808;
		public static final int DIMEN_587 = 2131165771;
		public static final int DIMEN_636 = 2131165820;
		public static final int DIMEN_637 = 2131165821;
		public static final int DIMEN_33 = 2131165217;
		public static final int DIMEN_560 = 2131165744;
		public static final int DIMEN_561 = 2131165745;
		public static final int DIMEN_562 = 2131165746;
		public static final int DIMEN_563 = 2131165747;
		public static final int DIMEN_564 = 2131165748;
		public static final int DIMEN_634 = 2131165818;
		public static final int DIMEN_565 = 2131165749;
		public static final int DIMEN_642 = 2131165826;
		public static final int DIMEN_566 = 2131165750;
		public static final int DIMEN_567 = 2131165751;
		public static final int DIMEN_568 = 2131165752;
		public static final int DIMEN_569 = 2131165753;
		public static final int DIMEN_570 = 2131165754;
		public static final int DIMEN_571 = 2131165755;
		public static final int DIMEN_643 = 2131165827;
		public static final int DIMEN_644 = 2131165828;
		public static final int DIMEN_599 = 2131165783;
		public static final int DIMEN_572 = 2131165756;
		public static final int DIMEN_573 = 2131165757;
		public static final int DIMEN_574 = 2131165758;
		public static final int DIMEN_597 = 2131165781;
		public static final int DIMEN_600 = 2131165784;
		public static final int DIMEN_575 = 2131165759;
		public static final int DIMEN_576 = 2131165760;
		public static final int DIMEN_646 = 2131165830;
		public static final int DIMEN_577 = 2131165761;
		public static final int DIMEN_30 = 2131165214;
		public static final int DIMEN_29 = 2131165213;
		public static final int DIMEN_28 = 2131165212;
		public static final int DIMEN_27 = 2131165211;
		public static final int DIMEN_32 = 2131165216;
		public static final int DIMEN_31 = 2131165215;
		public static final int DIMEN_22 = 2131165206;
		public static final int DIMEN_17 = 2131165201;
		public static final int DIMEN_18 = 2131165202;
		public static final int DIMEN_26 = 2131165210;
		public static final int DIMEN_37 = 2131165221;
		public static final int DIMEN_12 = 2131165196;
		public static final int DIMEN_24 = 2131165208;
		/**
		 * DIMEN_0 is the base itself, 2131165184. Declaring it near the end is allowed, because no
		 * literal initialiser depends on another field.
		 */
		public static final int DIMEN_0 = 2131165184;
		public static final int DIMEN_331 = 2131165515;
		public static final int DIMEN_7 = 2131165191;
		public static final int DIMEN_9 = 2131165193;
		public static final int DIMEN_19 = 2131165203;
		public static final int DIMEN_20 = 2131165204;
		public static final int DIMEN_25 = 2131165209;
	}
	/**
	 * Constants.
	 */
	public static final class IntegerIds {
		/**
		 * INTEGER_3 is 2131427331 and INTEGER_4 is 2131427332. By the suffix rule, the base for
		 * this group is 2131427328.
		 */
		public static final int INTEGER_3 = 2131427331;
		public static final int INTEGER_4 = 2131427332;
	}
	/**
	 * Constants.
	 */
	public static final class DrawableIds {
		// Names the editor code asks for, mapped to the resources of WordResourceIds.
		public static final int toolbar_file = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_file;
		/**
		 * Like toolbar_file above, every lower-case alias in this run copies a field of
		 * WordResourceIds.DrawableIds. A field in DimenIds with the same name may therefore hold a
		 * different value.
		 */
		public static final int toolbar_save = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_save;
		public static final int toolbar_paste = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_paste;
		public static final int toolbar_insert = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_insert;
		public static final int toolbar_copy = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_copy;
		public static final int toolbar_find_replace = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_find;
		public static final int toolbar_keyboard = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_keyboard;
		public static final int toolbar_redo = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_redo;
		public static final int toolbar_undo = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_undo;
		public static final int ic_bookmark = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_bookmark;
		public static final int ic_full_screen = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_full_screen;
		public static final int ic_page_up = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_page_up;
		public static final int ic_page_down = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_page_down;
		public static final int ic_paragraph = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_paragraph;
		public static final int ic_list = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_list;
		public static final int ic_indent = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_indent;
		public static final int ic_web_search = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_web_search;
		public static final int ic_display_settings = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_display;
		public static final int toolbar_underline = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_underline;
		public static final int toolbar_italic = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_italic;
		public static final int toolbar_font = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_font;
		public static final int toolbar_bold = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_bold;
		public static final int TOOLBAR_TOGGLE = WordResourceIds.DrawableIds.word_bottom_toolbar_switch;
		public static final int TOOLBAR_BACKGROUND = WordResourceIds.DrawableIds.word_bg_bottom_toolbar;
		public static final int TOOLBAR_SEPARATOR = WordResourceIds.DrawableIds.word_bottom_toolbar_divider;
		/**
		 * The DRAWABLE_n literals equal 2130837504 + n. DRAWABLE_426 is 2130837930 and
		 * DRAWABLE_427 is one higher, so consecutive suffixes give consecutive values.
		 */
		public static final int DRAWABLE_426 = 2130837930;
		public static final int DRAWABLE_427 = 2130837931;
		public static final int DRAWABLE_428 = 2130837932;
		public static final int DRAWABLE_429 = 2130837933;
		public static final int DRAWABLE_430 = 2130837934;
		public static final int DRAWABLE_431 = 2130837935;
		public static final int DRAWABLE_432 = 2130837936;
		public static final int DRAWABLE_433 = 2130837937;
		public static final int DRAWABLE_434 = 2130837938;
		public static final int DRAWABLE_435 = 2130837939;
		public static final int DRAWABLE_436 = 2130837940;
		public static final int DRAWABLE_437 = 2130837941;
		public static final int DRAWABLE_438 = 2130837942;
		public static final int DRAWABLE_439 = 2130837943;
		/**
		 * DRAWABLE_638 and DRAWABLE_635 are placed among the 430s but hold 2130838142 and
		 * 2130838139. A value can be checked by adding the suffix to 2130837504 rather than by
		 * looking at its neighbours.
		 */
		public static final int DRAWABLE_638 = 2130838142;
		public static final int DRAWABLE_635 = 2130838139;
		public static final int DRAWABLE_440 = 2130837944;
		public static final int DRAWABLE_441 = 2130837945;
		public static final int DRAWABLE_442 = 2130837946;
		public static final int DRAWABLE_443 = 2130837947;
		public static final int DRAWABLE_444 = 2130837948;
		public static final int DRAWABLE_445 = 2130837949;
		public static final int DRAWABLE_446 = 2130837950;
		public static final int DRAWABLE_447 = 2130837951;
		public static final int DRAWABLE_448 = 2130837952;
		public static final int DRAWABLE_449 = 2130837953;
		public static final int DRAWABLE_636 = 2130838140;
		public static final int DRAWABLE_476 = 2130837980;
		public static final int DRAWABLE_477 = 2130837981;
		public static final int DRAWABLE_478 = 2130837982;
		public static final int DRAWABLE_479 = 2130837983;
		public static final int DRAWABLE_480 = 2130837984;
		public static final int DRAWABLE_481 = 2130837985;
		public static final int DRAWABLE_482 = 2130837986;
		public static final int DRAWABLE_483 = 2130837987;
		public static final int DRAWABLE_484 = 2130837988;
		public static final int DRAWABLE_485 = 2130837989;
		public static final int DRAWABLE_486 = 2130837990;
		public static final int DRAWABLE_487 = 2130837991;
		public static final int DRAWABLE_488 = 2130837992;
		public static final int DRAWABLE_489 = 2130837993;
		public static final int DRAWABLE_490 = 2130837994;
		public static final int DRAWABLE_491 = 2130837995;
		public static final int DRAWABLE_492 = 2130837996;
		public static final int DRAWABLE_493 = 2130837997;
		public static final int DRAWABLE_494 = 2130837998;
		public static final int DRAWABLE_495 = 2130837999;
		public static final int DRAWABLE_496 = 2130838000;
		public static final int DRAWABLE_497 = 2130838001;
		public static final int DRAWABLE_498 = 2130838002;
		public static final int DRAWABLE_499 = 2130838003;
		public static final int DRAWABLE_500 = 2130838004;
		public static final int DRAWABLE_501 = 2130838005;
		public static final int DRAWABLE_450 = 2130837954;
		public static final int DRAWABLE_451 = 2130837955;
		public static final int DRAWABLE_452 = 2130837956;
		public static final int DRAWABLE_453 = 2130837957;
		public static final int DRAWABLE_454 = 2130837958;
		public static final int DRAWABLE_455 = 2130837959;
		public static final int DRAWABLE_456 = 2130837960;
		public static final int DRAWABLE_457 = 2130837961;
		public static final int DRAWABLE_458 = 2130837962;
		public static final int DRAWABLE_459 = 2130837963;
		public static final int DRAWABLE_460 = 2130837964;
		public static final int DRAWABLE_461 = 2130837965;
		public static final int DRAWABLE_462 = 2130837966;
		public static final int DRAWABLE_463 = 2130837967;
		public static final int DRAWABLE_464 = 2130837968;
		public static final int DRAWABLE_465 = 2130837969;
		public static final int DRAWABLE_466 = 2130837970;
		public static final int DRAWABLE_467 = 2130837971;
		public static final int DRAWABLE_468 = 2130837972;
		public static final int DRAWABLE_469 = 2130837973;
		public static final int DRAWABLE_470 = 2130837974;
		public static final int DRAWABLE_471 = 2130837975;
		public static final int DRAWABLE_472 = 2130837976;
		public static final int DRAWABLE_473 = 2130837977;
		public static final int DRAWABLE_474 = 2130837978;
		public static final int DRAWABLE_475 = 2130837979;
		public static final int DRAWABLE_637 = 2130838141;
		public static final int DRAWABLE_528 = 2130838032;
		public static final int DRAWABLE_529 = 2130838033;
		public static final int DRAWABLE_530 = 2130838034;
		public static final int DRAWABLE_531 = 2130838035;
		public static final int DRAWABLE_532 = 2130838036;
		public static final int DRAWABLE_533 = 2130838037;
		public static final int DRAWABLE_534 = 2130838038;
		public static final int DRAWABLE_535 = 2130838039;
		public static final int DRAWABLE_536 = 2130838040;
		public static final int DRAWABLE_537 = 2130838041;
		public static final int DRAWABLE_538 = 2130838042;
		/**
		 * DRAWABLE_640 is 2130837504 + 640 = 2130838144. No drawable literal in this holder has a
		 * larger suffix.
		 */
		public static final int DRAWABLE_640 = 2130838144;
		public static final int DRAWABLE_539 = 2130838043;
		public static final int DRAWABLE_540 = 2130838044;
		public static final int DRAWABLE_541 = 2130838045;
		public static final int DRAWABLE_542 = 2130838046;
		public static final int DRAWABLE_543 = 2130838047;
		public static final int DRAWABLE_544 = 2130838048;
		public static final int DRAWABLE_545 = 2130838049;
		public static final int DRAWABLE_546 = 2130838050;
		public static final int DRAWABLE_547 = 2130838051;
		public static final int DRAWABLE_548 = 2130838052;
		public static final int DRAWABLE_549 = 2130838053;
		public static final int DRAWABLE_550 = 2130838054;
		public static final int DRAWABLE_551 = 2130838055;
		public static final int DRAWABLE_552 = 2130838056;
		public static final int DRAWABLE_502 = 2130838006;
		public static final int DRAWABLE_503 = 2130838007;
		public static final int DRAWABLE_504 = 2130838008;
		public static final int DRAWABLE_505 = 2130838009;
		public static final int DRAWABLE_506 = 2130838010;
		public static final int DRAWABLE_507 = 2130838011;
		public static final int DRAWABLE_508 = 2130838012;
		public static final int DRAWABLE_509 = 2130838013;
		public static final int DRAWABLE_510 = 2130838014;
		public static final int DRAWABLE_511 = 2130838015;
		public static final int DRAWABLE_512 = 2130838016;
		public static final int DRAWABLE_513 = 2130838017;
		public static final int DRAWABLE_514 = 2130838018;
		public static final int DRAWABLE_515 = 2130838019;
		public static final int DRAWABLE_516 = 2130838020;
		public static final int DRAWABLE_517 = 2130838021;
		public static final int DRAWABLE_518 = 2130838022;
		public static final int DRAWABLE_519 = 2130838023;
		public static final int DRAWABLE_520 = 2130838024;
		public static final int DRAWABLE_521 = 2130838025;
		public static final int DRAWABLE_522 = 2130838026;
		public static final int DRAWABLE_523 = 2130838027;
		public static final int DRAWABLE_524 = 2130838028;
		public static final int DRAWABLE_525 = 2130838029;
		public static final int DRAWABLE_526 = 2130838030;
		public static final int DRAWABLE_527 = 2130838031;
		/**
		 * DRAWABLE_5 is 2130837509, the lowest drawable literal here. DRAWABLE_5 to DRAWABLE_10
		 * form the only run of suffixes below 345.
		 */
		public static final int DRAWABLE_5 = 2130837509;
		public static final int DRAWABLE_579 = 2130838083;
		public static final int DRAWABLE_580 = 2130838084;
		public static final int DRAWABLE_581 = 2130838085;
		public static final int DRAWABLE_582 = 2130838086;
		public static final int DRAWABLE_583 = 2130838087;
		public static final int DRAWABLE_584 = 2130838088;
		public static final int DRAWABLE_585 = 2130838089;
		public static final int DRAWABLE_586 = 2130838090;
		public static final int DRAWABLE_587 = 2130838091;
		public static final int DRAWABLE_588 = 2130838092;
		public static final int DRAWABLE_589 = 2130838093;
		public static final int DRAWABLE_590 = 2130838094;
		public static final int DRAWABLE_591 = 2130838095;
		public static final int DRAWABLE_592 = 2130838096;
		public static final int DRAWABLE_593 = 2130838097;
		public static final int DRAWABLE_594 = 2130838098;
		public static final int DRAWABLE_595 = 2130838099;
		public static final int DRAWABLE_596 = 2130838100;
		public static final int DRAWABLE_597 = 2130838101;
		public static final int DRAWABLE_598 = 2130838102;
		public static final int DRAWABLE_599 = 2130838103;
		public static final int DRAWABLE_600 = 2130838104;
		public static final int DRAWABLE_601 = 2130838105;
		public static final int DRAWABLE_602 = 2130838106;
		public static final int DRAWABLE_603 = 2130838107;
		public static final int DRAWABLE_604 = 2130838108;
		public static final int DRAWABLE_553 = 2130838057;
		public static final int DRAWABLE_554 = 2130838058;
		public static final int DRAWABLE_555 = 2130838059;
		public static final int DRAWABLE_556 = 2130838060;
		public static final int DRAWABLE_557 = 2130838061;
		public static final int DRAWABLE_558 = 2130838062;
		public static final int DRAWABLE_559 = 2130838063;
		public static final int DRAWABLE_560 = 2130838064;
		public static final int DRAWABLE_561 = 2130838065;
		public static final int DRAWABLE_562 = 2130838066;
		public static final int DRAWABLE_563 = 2130838067;
		public static final int DRAWABLE_564 = 2130838068;
		public static final int DRAWABLE_565 = 2130838069;
		public static final int DRAWABLE_566 = 2130838070;
		public static final int DRAWABLE_567 = 2130838071;
		public static final int DRAWABLE_568 = 2130838072;
		public static final int DRAWABLE_569 = 2130838073;
		public static final int DRAWABLE_570 = 2130838074;
		public static final int DRAWABLE_571 = 2130838075;
		public static final int DRAWABLE_572 = 2130838076;
		public static final int DRAWABLE_573 = 2130838077;
		public static final int DRAWABLE_574 = 2130838078;
		public static final int DRAWABLE_575 = 2130838079;
		public static final int DRAWABLE_576 = 2130838080;
		public static final int DRAWABLE_577 = 2130838081;
		public static final int DRAWABLE_578 = 2130838082;
		public static final int DRAWABLE_6 = 2130837510;
		public static final int DRAWABLE_633 = 2130838137;
		public static final int DRAWABLE_634 = 2130838138;
		public static final int DRAWABLE_605 = 2130838109;
		public static final int DRAWABLE_606 = 2130838110;
		public static final int DRAWABLE_607 = 2130838111;
		public static final int DRAWABLE_608 = 2130838112;
		/**
		 * DRAWABLE_610 follows DRAWABLE_608 with no DRAWABLE_609, and DRAWABLE_624 is also not
		 * named. So the values 2130838113 and 2130838128 have no constant in this holder.
		 */
		public static final int DRAWABLE_610 = 2130838114;
		public static final int DRAWABLE_611 = 2130838115;
		public static final int DRAWABLE_612 = 2130838116;
		public static final int DRAWABLE_613 = 2130838117;
		public static final int DRAWABLE_614 = 2130838118;
		public static final int DRAWABLE_615 = 2130838119;
		public static final int DRAWABLE_616 = 2130838120;
		public static final int DRAWABLE_617 = 2130838121;
		public static final int DRAWABLE_618 = 2130838122;
		public static final int DRAWABLE_619 = 2130838123;
		public static final int DRAWABLE_620 = 2130838124;
		public static final int DRAWABLE_621 = 2130838125;
		public static final int DRAWABLE_622 = 2130838126;
		public static final int DRAWABLE_623 = 2130838127;
		public static final int DRAWABLE_625 = 2130838129;
		public static final int DRAWABLE_626 = 2130838130;
		public static final int DRAWABLE_627 = 2130838131;
		public static final int DRAWABLE_628 = 2130838132;
		public static final int DRAWABLE_629 = 2130838133;
		public static final int DRAWABLE_630 = 2130838134;
		public static final int DRAWABLE_631 = 2130838135;
		public static final int DRAWABLE_632 = 2130838136;
		public static final int DRAWABLE_7 = 2130837511;
		public static final int DRAWABLE_8 = 2130837512;
		public static final int DRAWABLE_9 = 2130837513;
		public static final int DRAWABLE_10 = 2130837514;
		/**
		 * DRAWABLE_345 is 2130837849 and DRAWABLE_347 is 2130837851. Suffix 346, value 2130837850,
		 * is not named here.
		 */
		public static final int DRAWABLE_345 = 2130837849;
		public static final int DRAWABLE_347 = 2130837851;
		public static final int DRAWABLE_407 = 2130837911;
		public static final int DRAWABLE_408 = 2130837912;
		public static final int DRAWABLE_409 = 2130837913;
		public static final int DRAWABLE_410 = 2130837914;
		public static final int DRAWABLE_411 = 2130837915;
		public static final int DRAWABLE_412 = 2130837916;
		public static final int DRAWABLE_639 = 2130838143;
		public static final int DRAWABLE_413 = 2130837917;
		/**
		 * The named suffixes jump from 413 to 418, so DRAWABLE_418 is 2130837504 + 418 =
		 * 2130837922.
		 */
		public static final int DRAWABLE_418 = 2130837922;
		public static final int DRAWABLE_419 = 2130837923;
		public static final int DRAWABLE_420 = 2130837924;
		public static final int DRAWABLE_421 = 2130837925;
		public static final int DRAWABLE_422 = 2130837926;
		public static final int DRAWABLE_423 = 2130837927;
		public static final int DRAWABLE_424 = 2130837928;
		public static final int DRAWABLE_425 = 2130837929;
	}
	/**
	 * Constants.
	 */
	public static final class IdIds {
		// Names the editor code asks for, mapped to the resources of WordResourceIds.
		public static final int SETTINGS = WordResourceIds.ViewIds.word_menu_setting;
		/**
		 * find_button, replace_button and cancel_button copy WordResourceIds.ViewIds, like every
		 * alias in this holder. Their values come only from that group and are not derived from
		 * the ID_n base below.
		 */
		public static final int find_button = WordResourceIds.ViewIds.word_find_button;
		public static final int replace_button = WordResourceIds.ViewIds.word_replace_button;
		public static final int cancel_button = WordResourceIds.ViewIds.word_find_replace_cacnel_button;
		public static final int dialog_title = WordResourceIds.ViewIds.title;
		public static final int positive_button = WordResourceIds.ViewIds.positiveButton;
		public static final int negative_button = WordResourceIds.ViewIds.negativeButton;
		public static final int neutral_button = WordResourceIds.ViewIds.neutralButton;
		public static final int dialog_message = WordResourceIds.ViewIds.message;
		public static final int dialog_content = WordResourceIds.ViewIds.content;
		public static final int numWords = WordResourceIds.ViewIds.words_number;
		public static final int numCharsNoSpaces = WordResourceIds.ViewIds.char_number;
		public static final int numCharsWithSpaces = WordResourceIds.ViewIds.char_space_number;
		public static final int numParagraphs = WordResourceIds.ViewIds.par_number;
		public static final int numSections = WordResourceIds.ViewIds.sections_number;
		/**
		 * ID_0 is 2131623936 and every ID_n literal equals 2131623936 + n. So ID_416 is 2131624352
		 * and ID_412 is 2131624348.
		 */
		public static final int ID_416 = 2131624352;
		public static final int ID_412 = 2131624348;
		public static final int ID_437 = 2131624373;
		public static final int ID_345 = 2131624281;
		public static final int ID_347 = 2131624283;
		public static final int ID_343 = 2131624279;
		public static final int ID_90 = 2131624026;
		public static final int ID_410 = 2131624346;
		public static final int ID_19 = 2131623955;
		public static final int ID_364 = 2131624300;
		public static final int ID_367 = 2131624303;
		public static final int ID_339 = 2131624275;
		public static final int ID_340 = 2131624276;
		public static final int ID_15 = 2131623951;
		public static final int ID_88 = 2131624024;
		public static final int ID_289 = 2131624225;
		public static final int ID_334 = 2131624270;
		public static final int ID_407 = 2131624343;
		public static final int ID_16 = 2131623952;
		/**
		 * The ID_n literals are all distinct, since distinct suffixes give distinct sums. Any set
		 * of them can label the cases of one switch without a duplicate-label error. The aliases
		 * above qualify as case labels only if the WordResourceIds fields they copy are constants
		 * too.
		 */
		public static final int ID_124 = 2131624060;
		public static final int ID_128 = 2131624064;
		public static final int ID_130 = 2131624066;
		public static final int ID_126 = 2131624062;
		public static final int ID_127 = 2131624063;
		public static final int ID_129 = 2131624065;
		public static final int ID_125 = 2131624061;
		public static final int ID_405 = 2131624341;
		public static final int ID_381 = 2131624317;
		public static final int ID_397 = 2131624333;
		public static final int ID_369 = 2131624305;
		public static final int ID_376 = 2131624312;
		public static final int ID_375 = 2131624311;
		public static final int ID_377 = 2131624313;
		public static final int ID_393 = 2131624329;
		public static final int ID_373 = 2131624309;
		public static final int ID_374 = 2131624310;
		public static final int ID_384 = 2131624320;
		public static final int ID_392 = 2131624328;
		public static final int ID_383 = 2131624319;
		public static final int ID_382 = 2131624318;
		public static final int ID_390 = 2131624326;
		public static final int ID_391 = 2131624327;
		public static final int ID_138 = 2131624074;
		public static final int ID_399 = 2131624335;
		public static final int ID_400 = 2131624336;
		public static final int ID_401 = 2131624337;
		public static final int ID_402 = 2131624338;
		public static final int ID_403 = 2131624339;
		public static final int ID_404 = 2131624340;
		public static final int ID_396 = 2131624332;
		public static final int ID_370 = 2131624306;
		public static final int ID_371 = 2131624307;
		public static final int ID_372 = 2131624308;
		public static final int ID_320 = 2131624256;
		public static final int ID_322 = 2131624258;
		public static final int ID_323 = 2131624259;
		public static final int ID_368 = 2131624304;
		public static final int ID_362 = 2131624298;
		public static final int ID_365 = 2131624301;
		/**
		 * ID_0 is the base of the view-id literals and is declared in the middle of the list. Its
		 * place has no effect on any value.
		 */
		public static final int ID_0 = 2131623936;
		public static final int ID_430 = 2131624366;
		public static final int ID_429 = 2131624365;
		public static final int ID_324 = 2131624260;
		public static final int ID_325 = 2131624261;
		public static final int ID_420 = 2131624356;
		public static final int ID_422 = 2131624358;
		public static final int ID_419 = 2131624355;
		public static final int ID_421 = 2131624357;
		public static final int ID_379 = 2131624315;
		public static final int ID_385 = 2131624321;
		public static final int ID_387 = 2131624323;
		public static final int ID_386 = 2131624322;
		public static final int ID_389 = 2131624325;
		public static final int ID_388 = 2131624324;
		public static final int ID_394 = 2131624330;
		public static final int ID_398 = 2131624334;
		public static final int ID_380 = 2131624316;
		public static final int ID_395 = 2131624331;
		public static final int ID_378 = 2131624314;
		public static final int ID_428 = 2131624364;
		public static final int ID_92 = 2131624028;
		public static final int ID_341 = 2131624277;
		public static final int ID_406 = 2131624342;
		public static final int ID_91 = 2131624027;
		public static final int ID_326 = 2131624262;
		public static final int ID_327 = 2131624263;
		public static final int ID_328 = 2131624264;
		public static final int ID_2 = 2131623938;
		/**
		 * ID_480 and ID_481 are 2131624416 and 2131624417, the two highest view-id literals.
		 * Together with ID_479, they stand apart from the next lower named suffix, 445.
		 */
		public static final int ID_480 = 2131624416;
		public static final int ID_481 = 2131624417;
		public static final int ID_411 = 2131624347;
		public static final int ID_363 = 2131624299;
		public static final int ID_366 = 2131624302;
		public static final int ID_426 = 2131624362;
		public static final int ID_342 = 2131624278;
		public static final int ID_479 = 2131624415;
		public static final int ID_329 = 2131624265;
		public static final int ID_330 = 2131624266;
		public static final int ID_432 = 2131624368;
		public static final int ID_431 = 2131624367;
		public static final int ID_445 = 2131624381;
		public static final int ID_290 = 2131624226;
		public static final int ID_87 = 2131624023;
		public static final int ID_333 = 2131624269;
		public static final int ID_1 = 2131623937;
		public static final int ID_337 = 2131624273;
		public static final int ID_291 = 2131624227;
		public static final int ID_356 = 2131624292;
		public static final int ID_123 = 2131624059;
		public static final int ID_119 = 2131624055;
		public static final int ID_443 = 2131624379;
		public static final int ID_441 = 2131624377;
		public static final int ID_336 = 2131624272;
		public static final int ID_418 = 2131624354;
		public static final int ID_415 = 2131624351;
		public static final int ID_413 = 2131624349;
		public static final int ID_121 = 2131624057;
		public static final int ID_354 = 2131624290;
		public static final int ID_352 = 2131624288;
		public static final int ID_358 = 2131624294;
		public static final int ID_346 = 2131624282;
		public static final int ID_344 = 2131624280;
		public static final int ID_360 = 2131624296;
		public static final int ID_424 = 2131624360;
		public static final int ID_436 = 2131624372;
		public static final int ID_435 = 2131624371;
		public static final int ID_408 = 2131624344;
		public static final int ID_46 = 2131623982;
		public static final int ID_417 = 2131624353;
		public static final int ID_89 = 2131624025;
		public static final int ID_331 = 2131624267;
		public static final int ID_93 = 2131624029;
		public static final int ID_423 = 2131624359;
		public static final int ID_3 = 2131623939;
		public static final int ID_338 = 2131624274;
		public static final int ID_433 = 2131624369;
		public static final int ID_434 = 2131624370;
		public static final int ID_425 = 2131624361;
		public static final int ID_427 = 2131624363;
		public static final int ID_319 = 2131624255;
		public static final int ID_321 = 2131624257;
		public static final int ID_439 = 2131624375;
		public static final int ID_335 = 2131624271;
		public static final int ID_409 = 2131624345;
		public static final int ID_361 = 2131624297;
		public static final int ID_355 = 2131624291;
		public static final int ID_350 = 2131624286;
		public static final int ID_348 = 2131624284;
		public static final int ID_442 = 2131624378;
		public static final int ID_440 = 2131624376;
		public static final int ID_444 = 2131624380;
		public static final int ID_349 = 2131624285;
		public static final int ID_353 = 2131624289;
		public static final int ID_351 = 2131624287;
		public static final int ID_357 = 2131624293;
		public static final int ID_359 = 2131624295;
		public static final int ID_414 = 2131624350;
		public static final int ID_438 = 2131624374;
	}
	/**
	 * Constants.
	 */
	public static final class LayoutIds {
		// Names the editor code asks for, mapped to the resources of WordResourceIds.
		public static final int find_replace_bar = WordResourceIds.LayoutIds.word_find_replace_bar;
		/**
		 * button_dialog and wordCountDialog copy word_base_dialog and word_count_dialog, so the
		 * name a caller uses differs from the source name in WordResourceIds. A text search for
		 * one name does not find uses of the other.
		 */
		public static final int button_dialog = WordResourceIds.LayoutIds.word_base_dialog;
		public static final int wordCountDialog = WordResourceIds.LayoutIds.word_count_dialog;
		/**
		 * LAYOUT_4 is 2130903044, so the shared base is 2130903040 and LAYOUT_110 is 2130903040 +
		 * 110 = 2130903150. The named suffixes are 4, 5, 79, 82, and 88 to 110 without 93.
		 */
		public static final int LAYOUT_4 = 2130903044;
		public static final int LAYOUT_5 = 2130903045;
		public static final int LAYOUT_79 = 2130903119;
		public static final int LAYOUT_82 = 2130903122;
		public static final int LAYOUT_88 = 2130903128;
		public static final int LAYOUT_89 = 2130903129;
		public static final int LAYOUT_90 = 2130903130;
		public static final int LAYOUT_91 = 2130903131;
		public static final int LAYOUT_92 = 2130903132;
		public static final int LAYOUT_94 = 2130903134;
		public static final int LAYOUT_95 = 2130903135;
		public static final int LAYOUT_96 = 2130903136;
		public static final int LAYOUT_97 = 2130903137;
		public static final int LAYOUT_98 = 2130903138;
		public static final int LAYOUT_99 = 2130903139;
		public static final int LAYOUT_100 = 2130903140;
		public static final int LAYOUT_101 = 2130903141;
		public static final int LAYOUT_102 = 2130903142;
		public static final int LAYOUT_103 = 2130903143;
		public static final int LAYOUT_104 = 2130903144;
		public static final int LAYOUT_105 = 2130903145;
		public static final int LAYOUT_106 = 2130903146;
		public static final int LAYOUT_107 = 2130903147;
		public static final int LAYOUT_108 = 2130903148;
		public static final int LAYOUT_109 = 2130903149;
		public static final int LAYOUT_110 = 2130903150;
	}
	/**
	 * Constants.
	 */
	public static final class MenuIds {
		// Names the editor code asks for, mapped to the resources of WordResourceIds.
		public static final int MAIN_MENU = WordResourceIds.MenuIds.word_menu;
		/**
		 * MENU_1 is 2131689473 and MENU_2 is 2131689474. MAIN_MENU above is an alias and is not
		 * derived from this base.
		 */
		public static final int MENU_1 = 2131689473;
		public static final int MENU_2 = 2131689474;
	}
	/**
	 * Constants.
	 */
	public static final class RawIds {
		/**
		 * RAW_2 is declared first and RAW_0 last, but the values still follow the rule: 2131558400
		 * + 0, + 1 and + 2.
		 */
		public static final int RAW_2 = 2131558402;
		public static final int RAW_1 = 2131558401;
		public static final int RAW_0 = 2131558400;
	}
	/**
	 * Constants.
	 */
	public static final class StringIds {
		// Names the editor code asks for, mapped to the resources of WordResourceIds.
		public static final int NO_IMAGE_PICKER = WordResourceIds.StringIds.word_no_available_app;
		public static final int UNTITLED_DOCUMENT = WordResourceIds.StringIds.word_untitled_doc;
		public static final int TITLE_FORMAT = WordResourceIds.StringIds.word_open_doc_title;
		public static final int UPDATE_ALERT_TITLE = WordResourceIds.StringIds.word_whats_new;
		public static final int UPDATE_ALERT_MESSAGE = WordResourceIds.StringIds.word_update_information_86;
		/**
		 * OK copies the same source field as DimenIds.button_ok, so the two names in different
		 * holders hold one value.
		 */
		public static final int OK = WordResourceIds.StringIds.word_ok;
		public static final int SHARE_SUBJECT = WordResourceIds.StringIds.word_email_subject;
		public static final int SHARE_TEXT = WordResourceIds.StringIds.word_email_body;
		public static final int SHARE_CHOOSER_TITLE = WordResourceIds.StringIds.word_choose_email_client;
		public static final int NO_SHARE_APP = WordResourceIds.StringIds.word_main_dialog_not_found_email_client;
		/**
		 * STRING_10 is 2131492874, so the base is 2131492864 and STRING_12 is 2131492864 + 12 =
		 * 2131492876. Every suffix from 10 to 20 is named once.
		 */
		public static final int STRING_12 = 2131492876;
		public static final int STRING_13 = 2131492877;
		public static final int STRING_14 = 2131492878;
		public static final int STRING_15 = 2131492879;
		public static final int STRING_20 = 2131492884;
		public static final int STRING_19 = 2131492883;
		public static final int STRING_18 = 2131492882;
		public static final int STRING_16 = 2131492880;
		public static final int STRING_17 = 2131492881;
		public static final int STRING_10 = 2131492874;
		public static final int STRING_11 = 2131492875;
	}
	/**
	 * Constants.
	 */
	public static final class StyleableIds {
		/**
		 * ATTRIBUTE_INDEX is a position inside ATTRIBUTES. With one element, 0 is the only index
		 * that does not throw ArrayIndexOutOfBoundsException, and ATTRIBUTES[ATTRIBUTE_INDEX]
		 * yields 2130771968.
		 */
		public static final int ATTRIBUTE_INDEX = 0;
		/**
		 * An array field is not a compile-time constant, unlike the int fields. It is built when
		 * StyleableIds is initialised, read at run time rather than inlined, and cannot be a case
		 * label. Its single element repeats the literal of AttrIds.ATTR_0. Any index constant
		 * pointing into the array has to stay in step with the order of its elements.
		 */
		public static final int[] ATTRIBUTES = new int[] {
			2130771968
		};
	}
	/**
	 * Constants.
	 */
	public static final class XmlIds {
		/**
		 * XML_9 is the only constant in its holder. Its value 2130968585 is 9 above 2130968576,
		 * the base the suffix rule gives for this group.
		 */
		public static final int XML_9 = 2130968585;
	}
}
