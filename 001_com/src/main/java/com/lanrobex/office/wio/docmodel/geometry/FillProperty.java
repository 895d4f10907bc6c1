/*
 * Models the ways a shape's interior can be filled: solid colour, linear and path gradients,
 * picture or texture, preset pattern, a group of fills, no fill, and an automatic fill that
 * follows text. All variants share an optional opacity and a rotate-with-text flag held in the
 * abstract base, and the base matches compares those two before each subclass compares its own
 * fields. Gradients are put together through builders: a subclass builder's build calls the shared
 * build, which gets the concrete object from createFill and sets the common fields, and then the
 * subclass sets its extra fields. copy rebuilds most variants from copies of their nested
 * properties, but AUTO_FILL and NoFill return their shared instances.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import android.util.Log;

import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.geometry.util.GradientColorType;
import com.lanrobex.office.wio.docmodel.geometry.util.PathShadeType;
import com.lanrobex.office.wio.docmodel.geometry.util.PresetPatternEnum;
import com.lanrobex.office.wio.docmodel.geometry.util.ShaderTileMode;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the fill hierarchy. It holds the two fields every variant carries and defines copy,
 * which each concrete variant must implement and which clone delegates to.
 */
public abstract class FillProperty extends Property {

	private static final long serialVersionUID = 45891089899633244L;

	/**
	 * Shared anonymous instance. It is the only fill whose isFollowText returns true, because the
	 * base returns false and no other variant overrides it.
	 */
	public static final FillProperty AUTO_FILL = new FillProperty() {

		private static final long serialVersionUID = 7064672003430261708L;

		@Override
		public boolean isFollowText() {
			return true;
		}

		@Override
		public boolean matches(Property other) {
			// Follow-text must also agree, so a fill with the same opacity and rotation but
			// isFollowText false does not match AUTO_FILL.
			return other instanceof FillProperty && super.matches(other)
					&& ((FillProperty) other).isFollowText() == isFollowText();
		}

		@Override
		public String toString() {
			return "AUTO_FILL: [" + super.toString() + ", isFollowText=true]";
		}

		// returns the shared instance, carrying copies of opacity and rotation
		@Override
		public FillProperty copy() throws CloneNotSupportedException {
			// Inside this anonymous class, this object is AUTO_FILL itself. The setters below
			// therefore replace its own fields with copies of their current values, and callers
			// receive that same shared instance.
			FillProperty autoFill = FillProperty.AUTO_FILL;
			if (isRotate != null) {
				autoFill.setIsRotate(isRotate.copy());
			}
			if (fillOpacity != null) {
				autoFill.setFillOpacity(fillOpacity.copy());
			}
			return autoFill;
		}
	};

	/**
	 * Optional opacity, where null means unset. Every copy method copies it only when it is
	 * non-null, so a null value stays null in the copy.
	 */
	protected PercentageProperty fillOpacity;
	/**
	 * 这个域阐述形状的填充是否随着其中的文本旋转而旋转.
	 */
	protected BooleanProperty isRotate;

	/**
	 * Delegates to the subclass copy. What comes back can therefore be a shared singleton
	 * (AUTO_FILL, NoFill) or, for a SolidFill without a colour, null.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public void setIsRotate( BooleanProperty isRotate ) {
		this.isRotate = isRotate;
	}

	public BooleanProperty getIsRotate() {
		return this.isRotate;
	}


	/**
	 * Leaves both common fields null. Subclasses that need an opacity use the other constructor.
	 */
	protected FillProperty() {
	}

	@Override
	public boolean matches(Property other) {
		// Compares only the two common fields through fieldMatches. Each subclass calls this first
		// and then adds its own fields, and a non-fill argument gives false.
		if (other instanceof FillProperty) {
			FillProperty that = (FillProperty) other;
			return fieldMatches(fillOpacity, that.fillOpacity) && fieldMatches(isRotate, that.isRotate);
		}
		return false;
	}

	@Override
	public String toString() {
		return "fillOpacity=" + fillOpacity + ", isRotate=" + isRotate;
	}

	/**
	 * Seeds only the opacity. isRotate stays null until setIsRotate is called.
	 */
	protected FillProperty(PercentageProperty fillOpacity) {
		this.fillOpacity = fillOpacity;
	}

	public PercentageProperty getFillOpacity() {
		return fillOpacity;
	}

	public void setFillOpacity( PercentageProperty fillOpacity ) {
		this.fillOpacity = fillOpacity;
	}

	/**
	 * Default for every variant except AUTO_FILL.
	 */
	public boolean isFollowText() {
		return false;
	}
	
	/**
	 * Each variant decides how to duplicate itself. Most build a new object from copies of their
	 * nested properties.
	 */
	public abstract FillProperty copy() throws CloneNotSupportedException;
	
	/**
	 * Common state for linear and path gradients. It holds two parallel lists, stop colours and
	 * stop positions, where entry i of one pairs with entry i of the other. It also holds colour
	 * type, focus, tiling mode and four tile percentages. GradientFillBuilder writes these fields
	 * directly when it builds a fill.
	 */
	public abstract static class GradientFill extends FillProperty {

		private static final long serialVersionUID = -3007997436041283883L;

		protected List<ColorPropertyExt> stopColors;
		protected List<Float> stopPositions;
		protected EnumProperty<GradientColorType> gradientColorType;
		protected IntProperty focus;
		protected EnumProperty<ShaderTileMode> tileMode;
		protected PercentageProperty leftTile;
		protected PercentageProperty topTile;
		protected PercentageProperty rightTile;
		protected PercentageProperty bottomTile;

		protected GradientFill() { // 只有子类需要访问父类构造函数
		}

		public List<ColorPropertyExt> getStopColors() {
			return stopColors;
		}

		public List<Float> getStopPositions() {
			return stopPositions;
		}

		public EnumProperty<GradientColorType> getGradientColorType() {
			return gradientColorType;
		}

		public IntProperty getFocus() {
			return focus;
		}

		public PercentageProperty getLeftTile() {
			return leftTile;
		}

		public PercentageProperty getTopTile() {
			return topTile;
		}

		public PercentageProperty getRightTile() {
			return rightTile;
		}

		public PercentageProperty getBottomTile() {
			return bottomTile;
		}

		@Override
		public String toString() {
			StringBuilder result = new StringBuilder();

			if (stopColors != null) {

				// stop colors string list
				result.append("StopColors: [");
				// Adds a separator after every element except the last. For example, positions 0.0
				// and 1.0 render as "StopPositions: [0.0, 1.0], ".
				for (int i = 0; i != stopColors.size(); i++) {
					result.append(stopColors.get(i).toString());
					if (i != stopColors.size() - 1) {
						result.append(", ");
					}
				}
				result.append("], ");
			}

			if (stopPositions != null) {

				// position string list
				result.append("StopPositions: [");
				for (int i = 0; i != stopPositions.size(); i++) {
					result.append(stopPositions.get(i).toString());
					if (i != stopPositions.size() - 1) {
						result.append(", ");
					}
				}
				result.append("], ");
			}

			// other properties
			result.append("gradientColorType=" + gradientColorType + ", ");
			result.append("focus=" + focus + ", ");
			result.append("tileMode=" + tileMode + ", ");
			result.append("leftTile=" + leftTile + ", ");
			result.append("topTile=" + topTile + ", ");
			result.append("rightTile=" + rightTile + ", ");
			result.append("bottomTile=" + bottomTile + ", ");
			// Of the two base fields, only isRotate is printed here, and fillOpacity does not
			// appear in this text.
			result.append("isRotate=" + isRotate );

			return result.toString();
		}

		@Override
		public boolean matches(Property other) {
			if (other instanceof GradientFill) {
				GradientFill that = (GradientFill) other;

				boolean colorMatch = false;
				boolean floatCheck = false;
				// Each list must have the same length on both sides. If either length differs,
				// colorMatch and floatCheck both stay false and the result is false without
				// comparing any element.
				if (stopColors.size() == that.stopColors.size() && stopPositions.size() == that.stopPositions.size()) {

					// check colors
					colorMatch = true;
					for (int i = 0; i < stopColors.size(); ++i) {
						// Compares colours index by index, so the same colours in a different
						// order do not match.
						if (!stopColors.get(i).matches(that.stopColors.get(i))) {
							colorMatch = false;
							break;
						}
					}

					// check positions by value
					floatCheck = true;
					for (int i = 0; i < stopPositions.size(); ++i) {
						Float position = stopPositions.get(i);
						Float thatPosition = that.stopPositions.get(i);
						// Two null positions count as equal, but one null does not. Float.equals
						// compares the exact value, so 0.5f and 0.50001f differ, NaN equals NaN,
						// and 0.0f differs from -0.0f.
						if (position == null ? thatPosition != null : !position.equals(thatPosition)) {
							floatCheck = false;
							break;
						}
					}
				}

				// The list checks have already run. The base comparison (opacity, rotation) and
				// the remaining scalar fields must all agree as well.
				return super.matches(other) && colorMatch && floatCheck
						&& fieldMatches(tileMode, that.tileMode)
						&& fieldMatches(leftTile, that.leftTile)
						&& fieldMatches(gradientColorType, that.gradientColorType)
						&& fieldMatches(focus, that.focus)
						&& fieldMatches(topTile, that.topTile)
						&& fieldMatches(rightTile, that.rightTile)
						&& fieldMatches(bottomTile, that.bottomTile);
			} else {
				return false;
			}
		}

		/**
		 * Collects gradient settings and then applies them to a new fill obtained from createFill.
		 * The concrete builders extend this class as a raw type and override build so that their
		 * own fields are set as well.
		 */
		public abstract static class
				GradientFillBuilder<T extends GradientFill> {
			/**
			 * Both lists start empty so that the add methods work at once. build gives these same
			 * list objects to the fill rather than copies of them.
			 */
			protected List<ColorPropertyExt> stopColors = new ArrayList<ColorPropertyExt>();
			protected List<Float> stopPositions = new ArrayList<Float>();
			protected EnumProperty<GradientColorType> gradientColorType;
			protected IntProperty focus;
			protected EnumProperty<ShaderTileMode> tileMode;
			protected PercentageProperty leftTile;
			protected PercentageProperty topTile;
			protected PercentageProperty rightTile;
			protected PercentageProperty bottomTile;
			protected PercentageProperty fillOpacity;
			protected BooleanProperty isRotate;

			/**
			 * Hook that decides which concrete gradient class build fills in.
			 */
			protected abstract T createFill();

			public GradientFillBuilder<T> addStopColor(ColorPropertyExt color) {
				stopColors.add(color);
				return this;
			}

			/**
			 * The float is boxed into the list. Positions and colours pair up by the order in
			 * which they were added.
			 */
			public GradientFillBuilder<T> addStopPosition(float position) {
				stopPositions.add(position);
				return this;
			}

			public GradientFillBuilder<T> setGradientColorType( EnumProperty<GradientColorType> gradientColorType ) {
				this.gradientColorType = gradientColorType;
				return this;
			}

			public GradientFillBuilder<T> setFocus(IntProperty focus) {
				this.focus = focus;
				return this;
			}

			public GradientFillBuilder<T> setTileMode(EnumProperty<ShaderTileMode> tileMode) {
				this.tileMode = tileMode;
				return this;
			}

			public GradientFillBuilder<T> setLeftTile(PercentageProperty leftTile) {
				this.leftTile = leftTile;
				return this;
			}

			public GradientFillBuilder<T> setTopTile(PercentageProperty topTile) {
				this.topTile = topTile;
				return this;
			}

			public GradientFillBuilder<T> setRightTile(PercentageProperty rightTile) {
				this.rightTile = rightTile;
				return this;
			}

			public GradientFillBuilder<T> setBottomTile(PercentageProperty bottomTile) {
				this.bottomTile = bottomTile;
				return this;
			}

			public GradientFillBuilder<T> setFillOpacity(PercentageProperty fillOpacity) {
				this.fillOpacity = fillOpacity;
				return this;
			}

			public GradientFillBuilder<T> setIsRotate(BooleanProperty isRotate) {
				this.isRotate = isRotate;
				return this;
			}
			
			public T build() {
				T gradientFill = createFill();
				// The lists are assigned as they are, so the built fill and this builder share
				// them. Adding stops to this builder after build also changes that fill.
				gradientFill.stopColors = stopColors;
				gradientFill.stopPositions = stopPositions;
				gradientFill.focus = focus;
				gradientFill.tileMode = tileMode;
				gradientFill.leftTile = leftTile;
				gradientFill.topTile = topTile;
				gradientFill.rightTile = rightTile;
				gradientFill.bottomTile = bottomTile;
				gradientFill.fillOpacity = fillOpacity;
				gradientFill.isRotate = isRotate;
				gradientFill.gradientColorType = gradientColorType;
				// These checks only log and print a stack trace, and the fill is always returned.
				// For example, 3 colours and 2 positions log "Colors 3 Positions 2". Equal sizes
				// of 1 skip the first branch and log "Gradient entry size : 1".
				if( gradientFill.stopColors.size() != gradientFill.stopPositions.size() ) {
					Log.i("Olive Word", "Gradient Different Size : Colors " + gradientFill.stopColors.size() + " Positions " + gradientFill.stopPositions.size());
					new Throwable().printStackTrace();
				}
				else if( gradientFill.stopColors.size() < 2 || gradientFill.stopPositions.size() < 2 ) {
					Log.i("Olive Word", "Gradient entry size : " + gradientFill.stopColors.size());
					new Throwable().printStackTrace();
				}
				return gradientFill;
			}
			
			/**
			 * Appends to whatever this builder already holds, so stops from an earlier call are
			 * kept ahead of the copied ones. A null source leaves the builder unchanged. Every
			 * nested property is copied through its own copy, but positions are Float values and
			 * are passed on directly.
			 */
			protected void copyFrom(GradientFill other) throws CloneNotSupportedException {
				if (other != null) {
					if (other.stopColors != null) {
						for (ColorPropertyExt color : other.stopColors) {
							addStopColor(color.copy());
						}
					}
					if (other.stopPositions != null) {
						for (Float f : other.stopPositions) {
							// Each Float is unboxed into addStopPosition(float) and then boxed
							// again when it is stored.
							addStopPosition(f);
						}
					}
					if (other.focus != null) {
						setFocus(other.focus.copy());
					}
					if (other.tileMode != null) {
						setTileMode(other.tileMode.copy());
					}
					if (other.leftTile != null) {
						setLeftTile(other.leftTile.copy());
					}
					if (other.topTile != null) {
						setTopTile(other.topTile.copy());
					}
					if (other.rightTile != null) {
						setRightTile(other.rightTile.copy());
					}
					if (other.bottomTile != null) {
						setBottomTile(other.bottomTile.copy());
					}
					if (other.fillOpacity != null) {
						setFillOpacity(other.fillOpacity.copy());
					}
					if (other.isRotate != null) {
						setIsRotate(other.isRotate.copy());
					}
					if( other.gradientColorType !=null ) {
						setGradientColorType(other.gradientColorType.copy());
					}
					// Runs the same size checks as build, but on the builder's lists. A mismatched
					// source is therefore logged here and again when the copy is built.
					if( stopColors.size() != stopPositions.size() ) {
						Log.i("Olive Word", "Gradient Different Size : Colors " + stopColors.size() + " Positions " + stopPositions.size());
						new Throwable().printStackTrace();
					}
					else if( stopColors.size() < 2 || stopPositions.size() < 2 ) {
						Log.i("Olive Word", "Gradient color size : " + stopColors.size() + "Gradient position size : " + stopPositions.size());
						new Throwable().printStackTrace();
					}
				}
			}

		}
	}

	/**
	 * Fill with a single colour. It can carry an opacity given at construction time or set later.
	 */
	public static final class SolidFill extends FillProperty {

		private static final long serialVersionUID = 7300152194034158537L;

		protected ColorPropertyExt fillColor;

		/**
		 * Leaves opacity null, and matches and copy then see it as unset.
		 */
		public SolidFill(ColorPropertyExt fillColor) {
			super();
			this.fillColor = fillColor;
		}

		public SolidFill(ColorPropertyExt fillColor, PercentageProperty fillOpacity) {
			super(fillOpacity);
			this.fillColor = fillColor;
		}

		public ColorPropertyExt getFillColor() {
			return fillColor;
		}

		// compare fillColor
		@Override
		public boolean matches(Property other) {
			if (other instanceof SolidFill) {
				// The base fields must match first. The colour is then compared by calling the
				// other fill's colour matches with this one's colour.
				return super.matches(other) && ((SolidFill) other).fillColor.matches(fillColor);
			}
			return false;
		}

		@Override
		public String toString() {
			return "SolidFill: [" + super.toString() + ", fillColor=" + fillColor + "]";
		}

		@Override
		public FillProperty copy() throws CloneNotSupportedException {
			// Returns null when fillColor is null. Opacity and rotation are copied only in the
			// non-null branch, and only when they are set.
			SolidFill copy = null;
			if( fillColor != null ) {
				copy = new SolidFill(fillColor.copy());
				if( fillOpacity != null ) {
					copy.setFillOpacity(fillOpacity.copy());
				}
				if( isRotate != null ) {
					copy.setIsRotate( isRotate.copy() );
				}
			}
			return copy;
		}
	}

	/**
	 * Gradient along a straight line. It adds an angle (degree) and a scaled flag to the common
	 * gradient state.
	 */
	public static final class LinearGradientFill extends GradientFill {
		
		private static final long serialVersionUID = 6136043482362752733L;
		private DegreeProperty degree;
		private BooleanProperty scaled;

		@Override
		public FillProperty copy() throws CloneNotSupportedException {
			// Rebuilt through a builder, so that base and gradient fields are copied by the shared
			// copyFrom logic.
			return copyLinearGradientFill();
		}
		
		protected LinearGradientFill() {
		}

		@Override
		public boolean matches(Property obj) {
			if (obj instanceof LinearGradientFill) {
				LinearGradientFill that = (LinearGradientFill) obj;
				// Beyond the common gradient check, both the angle and the scaled flag must match
				// through their own matches.
				return super.matches(obj) && degree.matches(that.degree) && scaled.matches(that.scaled);
			} else {
				return false;
			}
		}

		public DegreeProperty getDegree() {
			return degree;
		}

		public BooleanProperty getScaled() {
			return scaled;
		}

		/**
		 * Copies the shared gradient fields with copyFrom, then the angle with copy4 and the flag
		 * with copy, and builds the result. The size checks therefore log in copyFrom and again in
		 * build.
		 */
		public LinearGradientFill copyLinearGradientFill() throws CloneNotSupportedException {
			LinearGradientFillBuilder copy = new LinearGradientFillBuilder();
			copy.copyFrom(this);
			if( degree != null ) {
				copy.setDegree(degree.copy4());
			}
			if( scaled != null ) {
				copy.setScaled(scaled.copy());
			}
			return copy.buildLinearGradientFill();
		}
		
		@Override
		public String toString() {
			return "LinearGradientFill: [" + super.toString()
					+ ", degree=" + degree 
					+ ", scaled=" + scaled
					+ "]";
		}

		/**
		 * Builder for linear gradients. It adds degree and scaled on top of the common settings.
		 */
		public static class LinearGradientFillBuilder extends
				GradientFillBuilder {

			private DegreeProperty degree;
			private BooleanProperty scaled;

			@Override
			protected GradientFill createFill() {
				return createLinearGradientFill();
			}

			/**
			 * Overridden so that a caller holding this as a plain GradientFillBuilder still gets
			 * degree and scaled applied. The shared build alone would leave them null.
			 */
			@Override
			public GradientFill build() {
				return buildLinearGradientFill();
			}
			
			public LinearGradientFillBuilder setDegree( DegreeProperty degree ) {
				this.degree = degree;
				return this;
			}
			
			public LinearGradientFillBuilder setScaled( BooleanProperty scaled ) {
				this.scaled = scaled;
				return this;
			}
			
			
			public LinearGradientFill buildLinearGradientFill() {
				// super.build calls createFill, which returns a new LinearGradientFill, so this
				// cast holds. degree and scaled are set after the common fields.
				LinearGradientFill lgf = (LinearGradientFill) super.build();
				lgf.degree = degree;
				lgf.scaled = scaled;
				return lgf;
			}
			
			protected LinearGradientFill createLinearGradientFill() {
				return new LinearGradientFill();
			}
			
		}
	}

	/**
	 * Gradient whose shading follows a path. It adds a shade type and four offset percentages to
	 * the common gradient state.
	 */
	public static final class PathGradientFill extends GradientFill {

		private static final long serialVersionUID = -4245690048907258520L;

		private EnumProperty<PathShadeType> shadeType;
		private PercentageProperty leftOffset;
		private PercentageProperty topOffset;
		private PercentageProperty rightOffset;
		private PercentageProperty bottomOffset;

		@Override
		public FillProperty copy() throws CloneNotSupportedException {
			return copyPathGradientFill();
		}
		
		protected PathGradientFill() {
		}

		public EnumProperty<PathShadeType> getShadeType() {
			return shadeType;
		}

		public PercentageProperty getLeftOffset() {
			return leftOffset;
		}

		public PercentageProperty getTopOffset() {
			return topOffset;
		}

		public PercentageProperty getRightOffset() {
			return rightOffset;
		}

		public PercentageProperty getBottomOffset() {
			return bottomOffset;
		}

		@Override
		public boolean matches(Property other) {
			if (other instanceof PathGradientFill) {
				PathGradientFill that = (PathGradientFill) other;
				// The shade type and all four offsets must match through fieldMatches, after the
				// common gradient comparison.
				return super.matches(other)
						&& fieldMatches(shadeType, that.shadeType)
						&& fieldMatches(leftOffset, that.leftOffset)
						&& fieldMatches(topOffset, that.topOffset)
						&& fieldMatches(rightOffset, that.rightOffset)
						&& fieldMatches(bottomOffset, that.bottomOffset);
			} else {
				return false;
			}
		}

		@Override
		public String toString() {
			return "PathGradientFill: [" + super.toString()
					+ ", shadeType=" + shadeType 
					+ ", leftOffset=" + leftOffset 
					+ ", topOffset=" + topOffset 
					+ ", rightOffset=" + rightOffset 
					+ ", bottomOffset=" + bottomOffset
					+ "]";
		}
		
		/**
		 * Same pattern as the linear copy: shared fields come from copyFrom, and each set offset
		 * or shade type is copied onto the builder before building.
		 */
		public PathGradientFill copyPathGradientFill() throws CloneNotSupportedException {
			PathGradientFillBuilder copy = new PathGradientFillBuilder();
			copy.copyFrom(this);
			if( shadeType != null ) {
				copy.setShadeType(shadeType.copy());
			}
			if( leftOffset != null ) {
				copy.setLeftOffset(leftOffset.copy());
			}
			if( topOffset != null ) {
				copy.setTopOffset(topOffset.copy());
			}
			if( rightOffset != null ) {
				copy.setRightOffset(rightOffset.copy());
			}
			if( bottomOffset != null ) {
				copy.setBottomOffset(bottomOffset.copy());
			}
			return copy.buildPathGradientFill();
		}
		
		/**
		 * Builder for path gradients. It collects the shade type and the offsets.
		 */
		public static class PathGradientFillBuilder extends GradientFillBuilder {

			private EnumProperty<PathShadeType> shadeType;
			private PercentageProperty leftOffset;
			private PercentageProperty topOffset;
			private PercentageProperty rightOffset;
			private PercentageProperty bottomOffset;

			@Override
			protected GradientFill createFill() {
				return createPathGradientFill();
			}

			/**
			 * Overridden so that generic build calls also set the shade type and offsets, in the
			 * same way as the linear builder.
			 */
			@Override
			public GradientFill build() {
				return buildPathGradientFill();
			}

			public PathGradientFillBuilder setShadeType( EnumProperty<PathShadeType> shadeType ) {
				this.shadeType = shadeType;
				return this;
			}
			
			public PathGradientFillBuilder setLeftOffset( PercentageProperty leftOffset) {
				this.leftOffset = leftOffset;
				return this;
			}
			
			public PathGradientFillBuilder setRightOffset( PercentageProperty rightOffset ) {
				this.rightOffset = rightOffset;
				return this;
			}
			
			public PathGradientFillBuilder setTopOffset( PercentageProperty topOffset ) {
				this.topOffset = topOffset;
				return this;
			}
			
			public PathGradientFillBuilder setBottomOffset( PercentageProperty bottomOffset ) {
				this.bottomOffset = bottomOffset;
				return this;
			}
			
			public PathGradientFill buildPathGradientFill() {
				// createFill returns a PathGradientFill, so this cast holds. The five extra fields
				// are set after the common ones.
				PathGradientFill pgf = (PathGradientFill) super.build();
				pgf.shadeType = shadeType;
				pgf.leftOffset = leftOffset;
				pgf.rightOffset = rightOffset;
				pgf.topOffset = topOffset;
				pgf.bottomOffset = bottomOffset;
				return pgf;
			}
			
			protected PathGradientFill createPathGradientFill() {
				return new PathGradientFill();
			}
			

		}

	}

	/**
	 * Fill that uses an image referenced by ID, with a source rectangle. It works either in tile
	 * mode or in stretch mode, and each constructor sets only one of the two.
	 */
	public static final class BlipFill extends FillProperty {

		private static final long serialVersionUID = 5828275895993875318L;

		private IntProperty ID;
		private PercentageBoundProperty srcRect;
		private PercentageBoundProperty stretch;
		private TileProperty tile;
		private ColorPropertyExt fillColor;

		@Override
		public FillProperty copy() throws CloneNotSupportedException {
			return copyBlipFill();
		}
		
		/**
		 * Tile mode, where stretch stays null. Because the two constructors differ only in their
		 * third parameter type, a literal null in that position needs a cast to pick an overload.
		 */
		public BlipFill(IntProperty ID, PercentageBoundProperty srcRect, TileProperty tile, PercentageProperty fillOpacity, ColorPropertyExt fillColor) {
			super(fillOpacity);
			this.ID = ID;
			this.srcRect = srcRect;
			this.tile = tile;
			this.fillColor = fillColor;
		}

		/**
		 * Stretch mode, where tile stays null.
		 */
		public BlipFill(IntProperty ID, PercentageBoundProperty srcRect, PercentageBoundProperty stretch, PercentageProperty fillOpacity, ColorPropertyExt fillColor) {
			super(fillOpacity);
			this.ID = ID;
			this.srcRect = srcRect;
			this.stretch = stretch;
			this.fillColor = fillColor;
		}

		public IntProperty getID() {
			return ID;
		}

		public PercentageBoundProperty getSrcRect() {
			return srcRect;
		}

		public PercentageBoundProperty getStretch() {
			return stretch;
		}

		public TileProperty getTile() {
			return tile;
		}

		public ColorPropertyExt getFillColor() {
			return fillColor;
		}

		@Override
		public String toString() {
			StringBuilder result = new StringBuilder();
			// Tile takes precedence over stretch. When both are null, the result is an empty
			// string.
			if (tile != null) {
				
				// texture properties
				result.append("Texture: [");
				result.append(super.toString() + ", ");
				result.append("ID=" + ID + ", ");
				result.append("srcRect=" + srcRect + ", ");
				result.append("tile=" + tile + ", ");
				result.append("fillColor=" + fillColor);
				result.append("]");
			} else if (stretch != null) {
				
				// picture stretch fill properties
				result.append("Picture: [");
				result.append(super.toString() + ", ");
				result.append("ID=" + ID + ", ");
				result.append("srcRect=" + srcRect + ", ");
				result.append("stretch=" + stretch + ", ");
				result.append("fillColor=" + fillColor);
				result.append("]");
			}

			return result.toString();
		}

		@Override
		public boolean matches(Property other) {
			if (other instanceof BlipFill) {
				BlipFill that = (BlipFill) other;
				// The mode is chosen from the other fill. If the other tiles, this one must tile
				// too. If the other stretches, this one must stretch. If the other has neither,
				// the result is false.
				if (that.tile != null) {
					return super.matches(other) && tile != null && ID.matches(that.ID) && srcRect.matches(that.srcRect) && tile.matches(that.tile)
							&& fillColor.matches(that.fillColor);
				} else if (that.stretch != null) {
					return super.matches(other) && stretch != null && ID.matches(that.ID) && srcRect.matches(that.srcRect) && stretch.matches(that.stretch)
							&& fillColor.matches(that.fillColor);
				}
			}
			return false;
		}
		
		public BlipFill copyBlipFill() throws CloneNotSupportedException {
			BlipFill copy = null;
			// Tile is checked first, so the copy uses the same constructor as the original. With
			// neither tile nor stretch set, the result is null. Each other field is copied only
			// when it is non-null.
			if( tile !=null ) {
				IntProperty ppIntProperty = ID != null ? ID.copy() : null;
				PercentageBoundProperty srcRect2 = srcRect != null ? srcRect.copy() : null;
				TileProperty tile2 = tile.copy();
				PercentageProperty fillOpacity2 = fillOpacity != null ? fillOpacity.copy() : null;
				ColorPropertyExt fillColor2 = fillColor != null ? fillColor.copy() : null;
				copy = new BlipFill( ppIntProperty,srcRect2,tile2,fillOpacity2,fillColor2);
				if( isRotate != null ) {
					copy.setIsRotate(isRotate.copy());
				}
				
			}
			else if( stretch != null ) {
				IntProperty ppIntProperty = ID != null ? ID.copy() : null;
				PercentageBoundProperty srcRect2 = srcRect != null ? srcRect.copy() : null;
				PercentageBoundProperty stretch2 = stretch.copy();
				PercentageProperty fillOpacity2 = fillOpacity != null ? fillOpacity.copy() : null;
				ColorPropertyExt fillColor2 = fillColor != null ? fillColor.copy() : null;
				copy = new BlipFill( ppIntProperty,srcRect2,stretch2,fillOpacity2,fillColor2);
				if( isRotate != null ) {
					copy.setIsRotate(isRotate.copy());
				}
			}
			return copy;
		}
	}

	/**
	 * Preset pattern drawn with a foreground and a background colour. The pattern is identified by
	 * an ID and, optionally, by an enum.
	 */
	public static final class PatternFill extends FillProperty {

		private static final long serialVersionUID = -8612423883885976937L;

		private IntProperty patternId;
		private PresetPatternEnum patternEnum;
		private ColorPropertyExt bgColor;
		private ColorPropertyExt fgColor;

		@Override
		public FillProperty copy() throws CloneNotSupportedException {
			return copyPatternFill();
		}
		
		/**
		 * Leaves the pattern enum and the opacity null.
		 */
		public PatternFill(IntProperty patternId, ColorPropertyExt bgColor, ColorPropertyExt fgColor) {
			super();
			this.patternId = patternId;
			this.bgColor = bgColor;
			this.fgColor = fgColor;
		}

		public PatternFill(IntProperty patternId, ColorPropertyExt bgColor, ColorPropertyExt fgColor, PercentageProperty fillOpacity) {
			super(fillOpacity);
			this.patternId = patternId;
			this.bgColor = bgColor;
			this.fgColor = fgColor;
		}

		public PatternFill(PresetPatternEnum _enum, IntProperty patternId, ColorPropertyExt bgColor,
				ColorPropertyExt fgColor, PercentageProperty fillOpacity) {
			super(fillOpacity);
			this.patternId = patternId;
			this.patternEnum = _enum;
			this.bgColor = bgColor;
			this.fgColor = fgColor;
		}

		public IntProperty getPatternId() {
			return patternId;
		}

		public ColorPropertyExt getBgColor() {
			return bgColor;
		}

		public ColorPropertyExt getFgColor() {
			return fgColor;
		}

		/**
		 * Combines bg, fg and the enum with multiplier 31. The ID and the base fields are not
		 * included. For example, with all three null the result is 31*31*31 = 29791.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((bgColor == null) ? 0 : bgColor.hashCode());
			result = prime * result + ((fgColor == null) ? 0 : fgColor.hashCode());
			result = prime * result + ((patternEnum == null) ? 0 : patternEnum.hashCode());
			return result;
		}

		@Override
		public boolean matches(Property other) {
			if (!(other instanceof PatternFill)) {
				return false;
			}
			
			// Base fields are checked before the colours, so a different opacity returns false at
			// this point.
			if (!super.matches(other)) {
				return false;
			}

			PatternFill that = (PatternFill) other;
			// A null colour only matches a null colour. Otherwise the comparison uses matches.
			if (bgColor == null ? (that.bgColor != null) : !(bgColor.matches(that.bgColor))) {
				return false;
			}
			if (fgColor == null ? (that.fgColor != null) : !(fgColor.matches(that.fgColor))) {
				return false;
			}

			// Enum constants are compared by identity, which is enough for Java enums.
			return patternEnum == that.patternEnum
					&& fieldMatches(patternId, that.patternId);
		}

		@Override
		public String toString() {
			return "PatternFill: [" + super.toString() + ", patternId=" + patternId + ", patternEnum=" + patternEnum + ", bgColor=" + bgColor + ", fgColor=" + fgColor + "]";

		}
	
		public PatternFill copyPatternFill() throws CloneNotSupportedException {
			IntProperty intProperty = patternId != null ? patternId.copy() : null;
			// Enum constants are singletons, so the same constant is reused rather than copied.
			PresetPatternEnum pe = patternEnum != null ? patternEnum : null;
			ColorPropertyExt fillColor = bgColor != null ? bgColor.copy() : null;
			ColorPropertyExt fillColor2 = fgColor != null ? fgColor.copy() : null;
			PercentageProperty fillOpacity2 = fillOpacity != null ? fillOpacity.copy() : null;
			// Always uses the full constructor, so the enum is carried over even when the original
			// was built without one.
			PatternFill copy = new PatternFill(pe, intProperty,fillColor,fillColor2,fillOpacity2);
			if( isRotate != null ) {
				copy.setIsRotate(isRotate.copy());
			}
			return copy;
		}
	}

	/**
	 * Container holding a list of child fills, plus the common base fields of its own.
	 */
	public static final class GroupFill extends FillProperty {

		private static final long serialVersionUID = -2126305604366046893L;

		private static final GroupFill EMPTY_GROUP = new GroupFill();
		/**
		 * Starts empty. Children keep the order in which they were added.
		 */
		private List<FillProperty> fillPropertyList = new ArrayList<FillProperty>();

		@Override
		public FillProperty copy() throws CloneNotSupportedException {
			return copyGroupFill();
		}

		public void addFillProperty(FillProperty fillProperty) {
			fillPropertyList.add(fillProperty);
		}

		public List<FillProperty> getFillPropertyList() {
			return fillPropertyList;
		}

		@Override
		public boolean matches(Property other) {
			if (other instanceof GroupFill) {
				if (!super.matches(other)) {
					return false;
				}
				int listSizeThis = 0;
				// A null list and an empty list both count as size 0, so two childless groups
				// match when their base fields agree.
				if (fillPropertyList != null && !fillPropertyList.isEmpty()) {
					listSizeThis = fillPropertyList.size();
				}

				int listSizeThat = 0;
				if (((GroupFill) other).fillPropertyList != null && !((GroupFill) other).fillPropertyList.isEmpty()) {
					listSizeThat = ((GroupFill) other).fillPropertyList.size();
				}

				if (listSizeThis != listSizeThat) {
					return false;
				}

				// Children are compared pairwise in list order, using each child's own matches.
				for (int i = 0; i != listSizeThis; i++) {
					if (!(fillPropertyList.get(i).matches(( (GroupFill) other ).fillPropertyList.get(i)))) {
						return false;
					}
				}
				return true;
			} else {
				return false;
			}
		}
		
		/**
		 * Each child is duplicated by its own copy. Children whose copy returns a shared singleton
		 * (AUTO_FILL, NoFill) therefore stay shared between the two groups.
		 */
		public GroupFill copyGroupFill() throws CloneNotSupportedException {
			GroupFill copy = new GroupFill();
			if( fillOpacity != null ) {
				copy.setFillOpacity(fillOpacity.copy());
			}
			if( isRotate != null ) {
				copy.setIsRotate(isRotate.copy());
			}
			if( fillPropertyList != null ) {
				for (FillProperty f : fillPropertyList) {
					copy.addFillProperty(f.copy());
				}
			}
			return copy;
		}
		
		/**
		 * Wraps each child in braces with no separator between them. The group's own opacity and
		 * rotation are not printed.
		 */
		@Override
		public String toString() {
			StringBuilder result = new StringBuilder();
			result.append("GroupFill: [");
			if (fillPropertyList != null) {
				for (int i = 0; i != fillPropertyList.size(); i++) {
					result.append("{");
					result.append(fillPropertyList.get(i).toString());
					result.append("}");
				}
			}
			result.append("]");
			return result.toString();
		}
	}

	/**
	 * Singleton meaning the shape has no fill. The private constructor keeps INSTANCE the only
	 * object built by this class.
	 */
	public static class NoFill extends FillProperty {

		private static final long serialVersionUID = -6498522908687478180L;

		private static final NoFill INSTANCE = new NoFill();

		private NoFill() {
		}

		public static final NoFill getInstance() {
			return INSTANCE;
		}

		@Override
		public boolean matches(Property other) {
			// Identity comparison, so only the singleton matches itself. Opacity and rotation are
			// never compared.
			return this == other;
		}

		@Override
		public String toString() {
			return "NoFill";
		}
		
		@Override
		public FillProperty copy() throws CloneNotSupportedException {
			// Returns the shared instance rather than a new object, which keeps identity-based
			// matches true for copies.
			return getInstance();
		}
	}

}
