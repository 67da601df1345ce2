/*
 * Holds a single string key, exposed read-only through a Lombok getter.
 */
package com.elveto.empiresandpuzzles.toolbox.helpers.models;

import lombok.Getter;

@SuppressWarnings("unused")
@Getter
public class Emoticone {
	private String key;

}
