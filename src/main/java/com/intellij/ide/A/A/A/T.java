/*
 * Declares overloads of h keyed by d values, with char and int arguments and callbacks. Four of
 * the seven return an hH action to run later; one stores a value, one returns an Object, one a U.
 */
package com.intellij.ide.A.A.A;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

public interface T {
  com.intellij.ide.A.A.U h(long q);

  hH h(char first, d key, char second, Consumer consumer, int third);

  hH h(char first, d key, char second, d otherKey, Consumer consumer, int third);

  void h(d key, Object value, long q);

  Object h(d key, char channel, char layer, int version);

  hH h(char first, d key, d otherKey, char second, int third, Function mapper);

  hH h(d key, d otherKey, d thirdKey, BiFunction combiner, long q);
}
