/*
 * Holds a whole-number bonus paired with a class name, each readable and writable through Lombok
 * accessors.
 */
package com.elveto.empiresandpuzzles.toolbox.helpers.models;

import lombok.Getter;
import lombok.Setter;

@SuppressWarnings("unused")
public class ClassBonus {

	@SuppressWarnings("unused")
	@Getter
	@Setter
	private int bonus;

	@Getter
	@Setter
	private String classe;
}
