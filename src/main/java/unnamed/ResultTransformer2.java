package unnamed;

@ApiStability(ApiStability.StabilityLevel.LIBRARY_GROUP)
public interface ResultTransformer2 {

    /**
     * Maps one result to a non-null result of the same type.
     */
    @NotNull
    ProcessResult process(@NotNull ProcessResult input);
}
