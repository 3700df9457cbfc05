// Stand-in for the licence server's response library: a licence (a type only here).
package com.jetbrains.ls.responses;

public class License {
}
