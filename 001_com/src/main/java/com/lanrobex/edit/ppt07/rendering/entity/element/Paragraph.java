/*
 * Lays out and draws one paragraph of a shape's text body. draw first resolves level defaults
 * (line spacing, bullet, alignment, margins), then walks the runs, filling Linedrawable lines and
 * drawing each one when it is full, when a break run arrives, or when the runs end. The vertical
 * position advances per line by its tallest text plus line spacing, and the same amount
 * accumulates in contentHeight, which can be read after draw to get the paragraph's height.
 */
package com.lanrobex.edit.ppt07.rendering.entity.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.lanrobex.edit.ppt07.rendering.entity.properties.LvlpPr;
import com.lanrobex.edit.ppt07.rendering.entity.properties.SpPlaceHolder;
import com.lanrobex.edit.ppt07.rendering.ui.Constants;

import java.util.ArrayList;

public class Paragraph extends DrawableElement {
	public static final int BU_MODE_NONE = 0;
	public static final int BU_MODE_AUTONUM = 1;
	public static final int BU_MODE_CHAR = 2;
	public static final int BU_MODE_BLIP = 3;
	public static final int BULLET_INDENT = 30;
	private Object bulletObject;
	/**
	 * Initial spacing is kept multiplied by 9525; initDefaultStyle replaces it with the
	 * level value, also multiplied by 9525.
	 */
	private int lineSpaceing = Constants.ROW_SPACE * 9525;
	/**
	 * -1 means no bullet mode chosen yet; initDefaultStyle sets it from the level only while it is
	 * still -1.
	 */
	private int buMode = -1;
	private int lvl;
	private int contentHeight = 0;
	private ArrayList<Run> runs;
	private Paint defaultPaint;
	private float bulletWidth = -1;
	private LvlpPr defaultLvlpPr;

	public Paragraph(DrawableElement parent, int paraIndex) {
		super(parent);
		runs = new ArrayList<Run>();
	}

	public void addRun(Run textRun) {
		runs.add(textRun);
	}

	/**
	 * draw text
	 */
	public void draw(int startX, int startY, Canvas page) {
		// Must run before the first Linedrawable is built, because that constructor reads
		// getBulletWidth, which caches the width of whatever bullet is set at that moment.
		initDefaultStyle();
		contentHeight = 0;
		startX += getOffsetX();
		// An empty paragraph draws nothing but still reserves one default-size line plus spacing
		// in contentHeight.
		if (runs == null || runs.size() == 0) {
			contentHeight = Constants.DEFAULT_FONT_SIZE;
			contentHeight += lineSpaceing / 9525;
			return;
		}
		int currentLine = 0;
		Linedrawable currentLinedrawable = new Linedrawable(this, currentLine);
		currentLine++;
		int startChar = 0;

		for (Run r : runs) {
			if (r instanceof TextRun) {
				boolean finishTextRun = false;
				while (!finishTextRun) {
					int end = currentLinedrawable.addInline((TextRun) r,
							startChar);
					// An empty run returns 0 and ends at once; a return equal to startChar means a
					// non-empty line was full, so it is drawn and the same position is retried on
					// a new line; a larger return means part fit, so layout continues from there
					// on a new line.
					if (end == ((TextRun) r).getTextString().length()) {
						finishTextRun = true;
						startChar = 0;
					} else if (end == startChar) {
						// text is too big to input
						currentLinedrawable.draw(startX, startY, page);
						startY = updateY(startY, currentLinedrawable.maxHeight);
						currentLinedrawable = new Linedrawable(this,
								currentLine);
						currentLine++;
						finishTextRun = false;
					} else if (end > startChar) {
						currentLinedrawable.draw(startX, startY, page);
						startY = updateY(startY, currentLinedrawable.maxHeight);
						startChar = end;
						currentLinedrawable = new Linedrawable(this,
								currentLine);
						currentLine++;
						finishTextRun = false;
					}
				}
			} else if (r instanceof BreakRun) {
				// A break on an empty line still advances by the default text size, so consecutive
				// breaks leave blank lines.
				if (currentLinedrawable.isEmpty()) {
					startY = updateY(startY, (int) this.getDefaultPaint()
							.getTextSize());
				} else {
					currentLinedrawable.draw(startX, startY, page);
					startY = updateY(startY, currentLinedrawable.maxHeight);
					currentLinedrawable = new Linedrawable(this, currentLine);
					currentLine++;
				}
			}
		}
		currentLinedrawable.draw(startX, startY, page);
		// The returned position is not needed here; the call is kept for its contentHeight update.
		updateY(startY, currentLinedrawable.maxHeight);
	}

	private void initDefaultStyle() {
		LvlpPr lvlPr = defaultLvlpPr;
		if (lvlPr != null) {
			int lineSpace = lvlPr.getLineSpace();
			if (lineSpace == 0) {
				lineSpace = Constants.ROW_SPACE;
			}
			setLineSpaceing(lineSpace * 9525);

			// the shape owning this paragraph's text body
			DrawableElement p = this.parent.getParent();
			if (p instanceof Shape) {
				SpPlaceHolder ph = ((Shape) p).getPlaceHolder();
				if (ph != null) {
					// Only title and body placeholders take bullets from the level: bu none wins,
					// then a character bullet, then a picture bullet.
					if (("title".equals(ph.getType()) || "body".equals(ph
							.getType())) && buMode == -1) {
						if (lvlPr.isBuNone()) {
							this.setBuMode(BU_MODE_NONE);
						} else {
							String BuCharContent = lvlPr.getBuChar();
							if (BuCharContent != null) {
								this.setBuMode(BU_MODE_CHAR);
								this.setBulletObject(BuCharContent);
							} else {
								BuCharContent = lvlPr.getBuBlip();
								if (BuCharContent != null) {
									this.setBuMode(BU_MODE_BLIP);
									this.setBulletObject(BuCharContent);
								}
							}
						}
					}
					// Alignment, margin and indent are taken from the level only while still zero,
					// so explicit paragraph values win; subTitle placeholders are centered (2)
					// whatever the level says.
					if (this.algn == 0) {
						if ("subTitle".equals(ph.getType())) {
							this.algn = 2;
						} else {
							this.algn = lvlPr.getAlgn();
						}
					}
					if (this.marL == 0) {
						this.marL = lvlPr.getMarL() * 9525;
					}
					if (this.indent == 0) {
						this.indent = lvlPr.getIndent() * 9525;
					}
				}
			}
		}	
	}

	public String getBullet() {
		return bulletObject != null ? String.valueOf(bulletObject) : null;
	}

	public float getBulletWidth() {
		// Cached on first call and at least BULLET_INDENT: measured 12 becomes 30, measured 40
		// stays 40; no bullet or no runs gives 0.
		if (bulletWidth == -1) {
			String bullet = getBullet();
			if (runs.size() > 0 && bullet != null) {
				Paint tp = runs.get(0).getStyledTextPaint();
				bulletWidth = tp.measureText(bullet);
				bulletWidth = bulletWidth > BULLET_INDENT ? bulletWidth
						: BULLET_INDENT;
			} else
				bulletWidth = 0;
		}
		return bulletWidth;
	}

	/**
	 * Adds the line height plus spacing divided by 9525, e.g. startY 100, height 20 and spacing
	 * 95250 give 130; with zero spacing a sixth of the height is added instead, giving 123 after
	 * truncation.
	 */
	private int updateY(int startY, int y) {
		startY += y;
		if (lineSpaceing != 0)
			startY += (lineSpaceing / 9525);
		else
			startY = (int) (startY + y / 6.0F);

		contentHeight += y;
		if (lineSpaceing != 0) {
			contentHeight += (lineSpaceing / 9525);
		} else {
			contentHeight = (int) (contentHeight + y / 6.0F);
		}
		return startY;
	}

	public Paint getDefaultPaint() {
		if (defaultPaint == null) {
			defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			int tColor = Constants.DEFAULT_COLOR;
			int tSize = Constants.DEFAULT_FONT_SIZE;
			String tTypeface = Constants.DEFAULT_TYPE_FACE;
			LvlpPr lvlPr = defaultLvlpPr;
			if (lvlPr != null) {
				tSize = lvlPr.getFontSize();
				tColor = lvlPr.getSolidFillColor();
				tTypeface = lvlPr.getTypeface();
			}
			// Forces full alpha, so a level color without an alpha byte is still opaque.
			tColor = 0xff000000 | tColor;
			defaultPaint.setColor(tColor);
			defaultPaint.setTextSize(tSize);
			defaultPaint.setTypeface(Typeface.create(tTypeface, Typeface.NORMAL));
		}
		return defaultPaint;
	}

	public void setLvl(int lvl) {
		this.lvl = lvl;
	}

	public void setBuMode(int buMode) {
		this.buMode = buMode;
	}

	public int getbuMode() {
		return buMode;
	}

	public void setLineSpaceing(int lineSpaceing) {
		this.lineSpaceing = lineSpaceing;
	}

	public void setBulletObject(Object bulletObject) {
		this.bulletObject = bulletObject;
	}

	public int getLvl() {
		return lvl;
	}

	public int getContentHeight() {
		return contentHeight;
	}

	/**
	 * The first level properties become the default; later ones go with the stored default to
	 * LvlpPr.setOverrideLvlProperty instead of replacing it.
	 */
	public void updateParagraphDefPr(LvlpPr lvlPr) {
		if (defaultLvlpPr == null) {
			defaultLvlpPr = lvlPr;
		} else {
			LvlpPr.setOverrideLvlProperty(lvlPr, defaultLvlpPr);
		}
	}
}
