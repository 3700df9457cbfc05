// Stand-in for the licence server's response library: an encoded licensed asset (a type only here).
package com.jetbrains.ls.responses;

public class EncodedAsset {
}
