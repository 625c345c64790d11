/*
 * Lets one class stand in for thirty zero-argument suppliers. Each instance keeps a fixed index,
 * and invoke maps that index to one of the static factory methods on Prettify and returns what it
 * produces. Nothing is cached, so every invoke calls the factory again.
 */
package com.quanoto.pet.infra.highlight.parser;

import kotlin.jvm.functions.Function0;

/**
 * Supplies one of the values created by {@link Prettify}, chosen by index.
 */
public final class PrettifyInvoker implements Function0 {

    /**
     * Set once by the constructor, so the factory this object calls never changes; 0 to 28 each
     * select their own factory and every other value selects createValue29.
     */
    public final int index;

    public PrettifyInvoker(int index) {
        super();
        this.index = index;
    }

    /**
     * Function0 is used without type arguments, so callers get a plain Object and must cast it to
     * the type the chosen factory returns.
     */
    @Override
    public final Object invoke() {
        // Every case returns at once, so none falls through; for example, index 12 returns
        // Prettify.createValue12() and stops.
        switch(this.index) {
            case 0: {
                return Prettify.createValue0();
            }
            case 1: {
                return Prettify.createValue1();
            }
            case 2: {
                return Prettify.createValue2();
            }
            case 3: {
                return Prettify.createValue3();
            }
            case 4: {
                return Prettify.createValue4();
            }
            case 5: {
                return Prettify.createValue5();
            }
            case 6: {
                return Prettify.createValue6();
            }
            case 7: {
                return Prettify.createValue7();
            }
            case 8: {
                return Prettify.createValue8();
            }
            case 9: {
                return Prettify.createValue9();
            }
            case 10: {
                return Prettify.createValue10();
            }
            case 11: {
                return Prettify.createValue11();
            }
            case 12: {
                return Prettify.createValue12();
            }
            case 13: {
                return Prettify.createValue13();
            }
            case 14: {
                return Prettify.createValue14();
            }
            case 15: {
                return Prettify.createValue15();
            }
            case 16: {
                return Prettify.createValue16();
            }
            case 17: {
                return Prettify.createValue17();
            }
            case 18: {
                return Prettify.createValue18();
            }
            case 19: {
                return Prettify.createValue19();
            }
            case 20: {
                return Prettify.createValue20();
            }
            case 21: {
                return Prettify.createValue21();
            }
            case 22: {
                return Prettify.createValue22();
            }
            case 23: {
                return Prettify.createValue23();
            }
            case 24: {
                return Prettify.createValue24();
            }
            case 25: {
                return Prettify.createValue25();
            }
            case 26: {
                return Prettify.createValue26();
            }
            case 27: {
                return Prettify.createValue27();
            }
            case 28: {
                return Prettify.createValue28();
            }
        }

        // Reached for index 29 and also for any value outside 0 to 28, such as -1 or 30, so an
        // unexpected index gives createValue29's result rather than an exception.
        return Prettify.createValue29();
    }
}
