/*
 * Empty class with no fields or methods.
 */
package com.misatix.baselibrary.image2;

public class ImageOptions {
}
