package com.intellij.ide.A.d;

public class Ju extends JB {
}
