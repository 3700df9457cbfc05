// Stand-in for the host platform: a lazily chained iterable.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JBIterable<E> implements Iterable<E> {
  private final Iterable<E> source;

  private JBIterable(Iterable<E> source) {
    this.source = source;
  }

  public static <E> JBIterable<E> from(Iterable<E> source) {
    return new JBIterable<>(source);
  }

  @Override
  public Iterator<E> iterator() {
    return source.iterator();
  }

  /**
   * Unlike the lazy platform JBIterable, this stub copies the kept elements into a new list at
   * call time, so later changes to the source are not seen.
   */
  public JBIterable<E> skip(int count) {
    List<E> result = new ArrayList<>();
    int index = 0;
    for (E e : source) {
      if (index++ >= count) result.add(e);
    }
    return from(result);
  }

  public JBIterable<E> filter(Condition<? super E> condition) {
    List<E> result = new ArrayList<>();
    for (E e : source) {
      if (condition.value(e)) result.add(e);
    }
    return from(result);
  }

  public E find(Condition<? super E> condition) {
    for (E e : source) {
      if (condition.value(e)) return e;
    }
    return null;
  }

  public E first() {
    Iterator<E> it = source.iterator();
    return it.hasNext() ? it.next() : null;
  }
}
