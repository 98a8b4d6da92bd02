package club.rennolio.shire.sdk.sugar;

/**
 * Stand-in for the shire assert sugar.
 */
public class Sugar {

    public static class StringAssert {
        public static void notContains(String text, String part, String message) {
            BooleanAssert.isTrue(!text.contains(part), message);
        }
    }

    public static class BooleanAssert {
        public static void isTrue(boolean condition, String message) {
            if (!condition) {
                throw new IllegalArgumentException(message);
            }
        }
    }
}
