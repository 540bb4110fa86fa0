/*
 * Plain holder for an option entry: a title and photo name with an optional loged string, or a
 * type with a status flag; fields left unset stay null or false.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

public class My_More_Option {


    public String title,foto,type,loged;
    public boolean status;
    public My_More_Option(String title, String foto) {
        this.title = title;
        this.foto = foto;

    }
    public My_More_Option(String title, String foto,String loged) {
        this.title = title;
        this.foto = foto;
        this.loged = loged;

    }

    public My_More_Option(String type,boolean status) {
        this.type = type;
        this.status = status;

    }

}
