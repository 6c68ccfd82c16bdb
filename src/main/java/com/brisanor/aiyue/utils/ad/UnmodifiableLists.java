/*
 * Copies an array into a read-only list and throws NullPointerException on a null element. Base
 * uses it to index split unit id strings.
 */
package com.brisanor.aiyue.utils.ad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class UnmodifiableLists {
  public static List fromArray(Object[] appValues) {
    List arr = new ArrayList<>(appValues.length);
    for (Object appValue : appValues) {
      arr.add(Objects.requireNonNull(appValue));
    }
    return Collections.unmodifiableList(arr);
  }
}
