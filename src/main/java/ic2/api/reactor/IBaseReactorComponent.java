package ic2.api.reactor;

/** A component that goes into a reactor. */
public interface IBaseReactorComponent {
}
