/*
 * Adds no members of its own to the ClassNameProvider lookup.
 */
package com.mivorio.dev660614.app730971;

public interface ExtendedClassNameProvider extends ClassNameProvider {
}
