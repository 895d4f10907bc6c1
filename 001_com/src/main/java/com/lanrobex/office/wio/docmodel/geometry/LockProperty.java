package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

/** 
 * locking properties for drawing object
 */
public class LockProperty extends Property {

	private static final long serialVersionUID = 988814906475413872L;

	/**
	 * true if the shape must only be moved or resized using the shape's handles.
	 */
	private BooleanProperty lockAdjustHandles;

	/**
	 * true if the drawing object must retain its aspect ratio when being resized
	 */
	private BooleanProperty lockAspectRatio;

	/**
	 * true if the shape cannot be cropped.
	 */
	private BooleanProperty lockCropping;

	/**
	 * true if the shape must not be grouped
	 */
	private BooleanProperty lockGrouping;

	/**
	 * true if the shape must not be moved by the user
	 */
	private BooleanProperty lockPosition;

	/**
	 * true if the shape must not be rotated by the user
	 */
	private BooleanProperty lockRotation;

	/**
	 * true if the shape must not be selectable by the user
	 */
	private BooleanProperty lockSelection;

	/**
	 * true if the shape must not be able to have its type changed by the user
	 */
	private BooleanProperty lockShapeType;

	/**
	 * true if the shape cannot have its text edited
	 */
	private BooleanProperty lockText;

	/**
	 * true if the shape must not be ungrouped
	 */
	private BooleanProperty lockUnGrouping;

	/**
	 * true if the shape must not have its vertices able to be edited by the user.
	 */
	private BooleanProperty lockVerticies;

	/**
	 * true if the shape must not have the size of its arrow heads able to be edited by the user.
	 */
	private BooleanProperty lockArrowHeads;

	/**
	 * clone hands back the result of copy(), so the clone is a LockProperty rebuilt through the
	 * Builder.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public BooleanProperty getLockAdjustHandles() {
		return lockAdjustHandles;
	}

	public BooleanProperty getLockArrowHeads() {
		return lockArrowHeads;
	}

	public BooleanProperty getLockAspectRatio() {
		return lockAspectRatio;
	}

	public BooleanProperty getLockCropping() {
		return lockCropping;
	}

	public BooleanProperty getLockGrouping() {
		return lockGrouping;
	}

	public BooleanProperty getLockPosition() {
		return lockPosition;
	}

	public BooleanProperty getLockRotation() {
		return lockRotation;
	}

	public BooleanProperty getLockSelection() {
		return lockSelection;
	}

	public BooleanProperty getLockShapeType() {
		return lockShapeType;
	}

	public BooleanProperty getLockText() {
		return lockText;
	}

	public BooleanProperty getLockUnGrouping() {
		return lockUnGrouping;
	}

	public BooleanProperty getLockVerticies() {
		return lockVerticies;
	}

	/**
	 * Any argument that is not a LockProperty, null included, gives false. Each flag is compared
	 * through its own matches on this object's field, so all twelve flags must be set before
	 * calling.
	 */
	@Override
	public boolean matches(Property otherProperty) {
		boolean result = false;
		if (otherProperty instanceof LockProperty) {
			LockProperty other = (LockProperty) otherProperty;
			if (this.lockAdjustHandles.matches(other.lockAdjustHandles) && this.lockAspectRatio.matches(other.lockAspectRatio)
					&& this.lockCropping.matches(other.lockCropping) && this.lockGrouping.matches(other.lockGrouping)
					&& this.lockPosition.matches(other.lockPosition) && this.lockRotation.matches(other.lockRotation)
					&& this.lockSelection.matches(other.lockSelection) && this.lockShapeType.matches(other.lockShapeType)
					&& this.lockText.matches(other.lockText) && this.lockUnGrouping.matches(other.lockUnGrouping)
					&& this.lockVerticies.matches(other.lockVerticies) && this.lockArrowHeads.matches(other.lockArrowHeads)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Null flags are skipped. Because this Builder sets no defaults, they stay null in the copy,
	 * unlike LineProperty, where skipped fields pick up Builder defaults.
	 */
	public LockProperty copy() throws CloneNotSupportedException {
		Builder builder = new Builder();
		if (this.lockAdjustHandles != null) {
			builder.setLockAdjustHandles(this.lockAdjustHandles.copy());
		}
		if (this.lockAspectRatio != null) {
			builder.setLockAspectRatio(this.lockAspectRatio.copy());
		}
		if (this.lockCropping != null) {
			builder.setLockCropping(this.lockCropping.copy());
		}
		if (this.lockGrouping != null) {
			builder.setLockGrouping(this.lockGrouping.copy());
		}
		if (this.lockPosition != null) {
			builder.setLockPosition(this.lockPosition.copy());
		}
		if (this.lockRotation != null) {
			builder.setLockRotation(this.lockRotation.copy());
		}
		if (this.lockSelection != null) {
			builder.setLockSelection(this.lockSelection.copy());
		}
		if (this.lockShapeType != null) {
			builder.setLockShapeType(this.lockShapeType.copy());
		}
		if (this.lockText != null) {
			builder.setLockText(this.lockText.copy());
		}
		if (this.lockUnGrouping != null) {
			builder.setLockUnGrouping(this.lockUnGrouping.copy());
		}
		if (this.lockVerticies != null) {
			builder.setLockVerticies(this.lockVerticies.copy());
		}
		if (this.lockArrowHeads != null) {
			builder.setLockArrowHeads(this.lockArrowHeads.copy());
		}

		return builder.build();
	}

	public String toString() {
		return "LockProperty: [lockAdjustHandles=" + this.lockAdjustHandles + ", lockAspectRatio=" + this.lockAspectRatio + ", lockCropping=" + this.lockCropping
				+ ", lockGrouping=" + this.lockGrouping + ", lockPosition=" + this.lockPosition + ", lockRotation=" + this.lockRotation + ", lockSelection="
				+ this.lockSelection + ", lockShapeType=" + this.lockShapeType + ", lockText=" + this.lockText + ", lockUnGrouping=" + this.lockUnGrouping
				+ ", lockVerticies=" + this.lockVerticies + ", lockArrowHeads=" + this.lockArrowHeads + "]";
	}

	/**
	 * This Builder has no defaults and no constructor of its own, so a flag that is never set
	 * builds as null.
	 */
	public static class Builder {
		private BooleanProperty lockAdjustHandles;

		private BooleanProperty lockAspectRatio;

		private BooleanProperty lockCropping;

		private BooleanProperty lockGrouping;

		private BooleanProperty lockPosition;

		private BooleanProperty lockRotation;

		private BooleanProperty lockSelection;

		private BooleanProperty lockShapeType;

		private BooleanProperty lockText;

		private BooleanProperty lockUnGrouping;

		private BooleanProperty lockVerticies;

		private BooleanProperty lockArrowHeads;

		/**
		 * A subclass may override create to return a subtype, which build then fills.
		 */
		protected LockProperty create() {
			return new LockProperty();
		}

		public Builder setLockAdjustHandles(BooleanProperty lockAdjustHandles) {
			this.lockAdjustHandles = lockAdjustHandles;
			return this;
		}

		public Builder setLockAspectRatio(BooleanProperty lockAspectRatio) {
			this.lockAspectRatio = lockAspectRatio;
			return this;
		}

		public Builder setLockCropping(BooleanProperty lockCropping) {
			this.lockCropping = lockCropping;
			return this;
		}

		public Builder setLockGrouping(BooleanProperty lockGrouping) {
			this.lockGrouping = lockGrouping;
			return this;
		}

		public Builder setLockPosition(BooleanProperty lockPosition) {
			this.lockPosition = lockPosition;
			return this;
		}

		public Builder setLockRotation(BooleanProperty lockRotation) {
			this.lockRotation = lockRotation;
			return this;
		}

		public Builder setLockSelection(BooleanProperty lockSelection) {
			this.lockSelection = lockSelection;
			return this;
		}

		public Builder setLockShapeType(BooleanProperty lockShapeType) {
			this.lockShapeType = lockShapeType;
			return this;
		}

		public Builder setLockText(BooleanProperty lockText) {
			this.lockText = lockText;
			return this;
		}

		public Builder setLockUnGrouping(BooleanProperty lockUnGrouping) {
			this.lockUnGrouping = lockUnGrouping;
			return this;
		}

		public Builder setLockVerticies(BooleanProperty lockVerticies) {
			this.lockVerticies = lockVerticies;
			return this;
		}

		public Builder setLockArrowHeads(BooleanProperty lockArrowHeads) {
			this.lockArrowHeads = lockArrowHeads;
			return this;
		}

		/**
		 * All twelve flags are assigned as held, null included. The result shares its
		 * BooleanProperty objects with the builder.
		 */
		public LockProperty build() {
			LockProperty result = this.create();
			result.lockAdjustHandles = this.lockAdjustHandles;
			result.lockAspectRatio = this.lockAspectRatio;
			result.lockCropping = this.lockCropping;
			result.lockGrouping = this.lockGrouping;
			result.lockPosition = this.lockPosition;
			result.lockRotation = this.lockRotation;
			result.lockSelection = this.lockSelection;
			result.lockShapeType = this.lockShapeType;
			result.lockText = this.lockText;
			result.lockUnGrouping = this.lockUnGrouping;
			result.lockVerticies = this.lockVerticies;
			result.lockArrowHeads = this.lockArrowHeads;
			return result;
		}
	}

}
