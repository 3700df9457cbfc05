package com.intellij.ide.A.A;

// The licensing window of a source: a licensing dialog whose content is built through hidden references.
public class w extends hK {
  public w(long key, h3 source) {
    super(source, key);
  }
}
