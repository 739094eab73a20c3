package com.sellalio.app.hzr.image;

import java.io.Serializable;

/**
 * One picture of the album.
 */
public class ImageItem implements Serializable {
	public String imagePath;
}
