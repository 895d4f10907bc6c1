/*
 * Abstract base for block-level content, inheriting every range operation from TextRange
 * unchanged.
 */
package com.lanrobex.office.word.content;

public abstract class BlockContent extends TextRange {
}
