// Stand-in for the crash reporter's kit, under the name the splash uses: it reports nothing.
package com.a.a;

public class a_2 {
}
