package backend;

/**
 * Paths of merchant onboarding: SMS check, real-name steps, photos and OCR, rates and devices, submit.
 */
final class OnboardingPaths {

    private OnboardingPaths() {
    }

    static void register(StubServer server) {
    }
}
