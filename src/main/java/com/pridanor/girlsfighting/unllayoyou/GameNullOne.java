/*
 * Declares six public methods with empty bodies; calling any of them has no effect.
 */
package com.pridanor.girlsfighting.unllayoyou;

public class GameNullOne {

	public void funMainOne() {
	}

	public void funMainTwo() {
	}

	public void funMainThree() {
	}

	public void funMainTTwo() {
	}

	public void funMainThTwo() {
	}

	public void funMainOTwo() {
	}
}
