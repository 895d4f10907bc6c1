/*
 * Extends ElementsTree so that every non-null element returned by elementAt first passes through
 * the held Preparator, and serializes that preparator after the parent's own state.
 */
package com.lanrobex.office.wio.docmodel.tree;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

/**
 * 元素树, 通过 {@link #elementAt(int)} 访问节点时, 使用 {@link Preparator} 对该节点进行预处理.
 *
 * @param <T> 节点类型
 */
public class ElementsTreeWPrepare<T extends Serializable> extends ElementsTree<T> {

	/**
	 * 访问该节点的准备方法
	 */
	private Preparator<T> preparator;

	public ElementsTreeWPrepare() {
		super();
	}

	public ElementsTreeWPrepare(Preparator<T> preparator) {
		this.preparator = preparator;
	}

	@Override
	public T elementAt(final int index) {
		T result = super.elementAt(index);
		if (result != null) {
			this.preparator.prepare(result);
		}
		return result;
	}

	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Read after the parent's data, in the same order writeExternal writes them, so the stream
		// stays aligned.
		this.preparator = (Preparator<T>) in.readObject();
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(this.preparator);
	}

	public static interface Preparator<T> {

		void prepare(T paraRun);
	}
}
