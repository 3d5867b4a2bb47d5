/*
 * Holds one row's four numbers, which are fixed at construction because the fields are private and
 * no setters exist.
 */
package app.hiragana.database;

/**
 * One Figure row: its id, its type number from 1 to 4, and the image and audio resource numbers
 * stored with it.
 */
public class Figure {

	private int id;
	private int type;
	private int image;
	private int audio;
	
	public Figure(int id, int type, int image, int audio) {
		this.id = id;
		this.type = type;
		this.image = image;
		this.audio = audio;
	}
	
	public int getId() {
		return id;
	}
	
	public int getType() {
		return type;
	}
	
	public int getImage() {
		return image;
	}
	
	public int getAudio() {
		return audio;
	}
}
