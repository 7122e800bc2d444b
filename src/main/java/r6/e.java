/*
 * Adds function-only modifier queries (external, infix, inline, operator, suspend) to the callable
 * description.
 */
package r6;

import b6.a_2;

public interface e extends b_2, a_2 {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
