/*
 * Manual runner that generates a level-1 program with target 999, then prints it and its X. It
 * then evaluates a hand-built program that exercises a condition and a loop nested in a loop.
 */
package net.tellarix.logika.bl4;

import java.util.ArrayList;
import java.util.List;

public class GameGeneratorTest {

	public static void main(String[] args) {
		GameGenerator gg = new GameGenerator();

		List<OperationWrapper> list = gg.generateOperations(1, 999);

		System.out.println(list.toString());

		int res = GameCalculator.calculateX(list);

		System.out.println("Ergebnis: " + res);

		// ZUM TESTEN

		List<OperationWrapper> hello = new ArrayList<>();

		hello.add(new OperationWrapper(new VariablenInit('X', 1)));
		hello.add(new OperationWrapper(new VariablenInit('Y', 2)));

		// Traced: X=1 and Y=2, and X<2 is true, so the first branch sets Y = 1+1 = 2.
		hello.add(new OperationWrapper(new Bedingung(new VariablenWert('X'), false, new Zahl(2), 
				new Zuweisung('Y', new VariablenWert('X'), new Zahl(1)),
				new Zuweisung('Y', new VariablenWert('X'), new Zahl(3)))));


		// Schleife in Schleife

		Schleife sr = new Schleife(1, new Zuweisung('X', new VariablenWert('Y'), new Zahl(0)));

		// The outer loop runs twice and the inner loop once, each time setting X = Y+0 = 2, so the
		// printed result is 2.
		hello.add(new OperationWrapper(new Schleife(2, sr)));

		System.out.println("Ergenis: " + GameCalculator.calculateX(hello));
	}

}
