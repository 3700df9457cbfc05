// The program's own entry of an XML config block: four attribute values.
package com.jetbrains.config.xml;

public class XmlEntry {
  private final String first;
  private final String second;
  private final String third;
  private final String fourth;

  public XmlEntry(String first, String second, String third, String fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }
}
