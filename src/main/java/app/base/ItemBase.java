/*
 * Holds a fixed start and end pair and lets a Visitor act on each subclass through apply.
 */
package app.base;

import app.visitor.Visitor;

public abstract class ItemBase {

    public final int start;
    public final int end;

    public ItemBase(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public abstract void apply(Visitor visitor);
}
