package com.lanrobex.office.powerpoint;

/**
 * The quoted samples show each label format, with x standing for the script's letter or digit.
 */
public enum NumberingType {
	AlphaLowerCaseParenBoth, // '(a)'
	AlphaUpperCaseParenBoth, // '(A)'
	AlphaLowerCaseParenR, // 'a)'
	AlphaUpperCaseParenR, // 'A)'
	AlphaLowerCasePeriod, // 'a.'
	AlphaUpperCasePeriod, // 'A.'
	ArabicParenBoth, // '(1)'
	ArabicParenRight, // '1)'
	ArabicPeriod, // '1.'
	ArabicPlain, // '1'
	RomanLowerCaseParenBoth, // '(i)'
	RomanUpperCaseParenBoth, // '(I)'
	RomanLowerCaseParenRight, // 'i)'
	RomanUpperCaseParenRight, // 'I)'
	RomanLowerCasePeriod, // 'i.'
	RomanUpperCasePeriod, // 'I.'

	// East Asian
	CircleNumberDoubleBytePlain,
	CircleNumberWingdingsBlackPlain,
	CircleNumberWingdingsWhitePlain,
	ArabicDoubleBytePeriod,
	ArabicDoubleBytePlain,
	EastAsianChineseSimplifiedPeriod,
	EastAsianChineseSimplifiedPlain,
	EastAsianChineseTraditionalPeriod,
	EastAsianChineseTraditionalPlain,
	EastAsianJapaneseDoubleBytePeriod,
	EastAsianJapaneseKoreanPlain,
	EastAsianJapaneseKoreanPeriod,

      // Others
	Arabic1Minus,
	Arabic2Minus,
	Hebrew2Minus,

	ThaiAlphaPeriod, // "x."
	ThaiAlphaParenRight, // "x)"
	ThaiAlphaParenBoth, // "(x)"
	ThaiNumberPeriod, // "x."
	ThaiNumberParenRight, // "x)"
	ThaiNumberParenBoth, // "(x)"

	HindiAlphaPeriod, // "x."
	HindiNumberPeriod, // "x."
	HindiNumberParenRight, // "x)"
	HindiAlpha1Period // "x."


}
