// Replacement for AwesomeValidation's ValidationStyle, which no registry here serves (see README).
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    /**
     * Only BASIC here; the library has more styles.
     */
    BASIC
}
