package app.visitor;

/**
 * What an ItemBase is applied to. ItemBase only names the type; no member is called on it.
 */
public interface Visitor {
}
