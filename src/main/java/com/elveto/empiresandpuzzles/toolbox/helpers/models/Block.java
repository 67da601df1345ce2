package com.elveto.empiresandpuzzles.toolbox.helpers.models;

import lombok.Getter;
import lombok.Setter;

/**
 * One block of a composed message: its text, its colour as "#rrggbb", and whether it is shown.
 * Stored as JSON in a message's content.
 */
@Getter
@Setter
public class Block {
	private String text;
	private String color;
	private boolean activated = true;
}
