/*
 * Runs a three men's morris game on a 3x3 board of Plate actors, a human player against a computer
 * opponent, and keeps a running score. prepare lays out the plates, the grid lines, the two
 * diagonals and the score titles, then newGame sets three beads per side above and below the board
 * and picks who starts. The shared MODEPLAY value drives the turns. pasangkan places a dropped
 * bead and hands the turn on. act then has compCariLangkah choose MOVEBEAD and PLATETARGET, slides
 * that bead over, places it through pasangkan and checks again for a line. A completed line marks
 * its cells, shows a result title through GameOver and adds to the score. reNewGame clears the
 * board and deals again.
 */
package com.beltevia.threemenmorris;

import com.beltevia.greenfoot.Color;
import com.beltevia.greenfoot.Greenfoot;
import com.beltevia.greenfoot.World;

import java.util.ArrayList;
import java.util.List;

/**
 * Call prepare once after construction: plate and scoreTitle stay empty until then, and almost
 * every other method indexes them.
 */
public class Latar extends World
{
    /**
     * Pixel distance between neighbouring plates; it is also the default Line length, so each grid
     * segment spans exactly one gap.
     */
    public static int GRIDSIZE = 150;
    /**
     * Thickness of every Line; each Line copies this value when it is added to the world.
     */
    public static int LINEWIDTH = 10;
    /**
     * Turn state, shared as a static: 0 leaves act idle for the player, 1 makes the computer
     * choose, 2 slides its bead, 3 rechecks for a win, and -1 holds while reNewGame resets.
     */
    public static int MODEPLAY = 0;
    /**
     * Fill colour of all Line images.
     */
    public static Color COLORTHEME = new Color(7, 184, 160);
    /**
     * Default world size; the two-argument constructor overwrites these statics, and any later
     * no-argument world reuses them.
     */
    public static int WIDTHSCREEN=600,HEIGHTSCREEN=630;
    /**
     * Computer beads are made with new Beads() and player beads with new Beads(1); newGame
     * replaces all six each round.
     */
    private Beads cbeads[] = new Beads[3];
    private Beads pbeads[] = new Beads[3];
    /**
     * Beads on plates per side, refreshed by checkNumBead; a bead with BEADSSTATE 1 counts as the
     * player's, any other as the computer's.
     */
    private int BEADPLAYER=0,BEADCOMP=0;
    //Comp Brain
    private List<Integer> idBertahan = new ArrayList<Integer>(),idMenyerang = new ArrayList<Integer>();
    /**
     * Flat list of triples (bead index, target plate, score) filled by checkSimulator; entry a
     * sits at a*3, a*3+1 and a*3+2.
     */
    private List<Integer> suggestLangkah = new ArrayList<Integer>();
    /**
     * Scratch copy of the board for checkSimulator: -1 for an empty cell, else the bead's
     * BEADSSTATE, 0 for the computer and 1 for the player.
     */
    private int simplate[] = new int[9];
    /**
     * The chosen computer move, as an index into cbeads and a destination plate index; both stay
     * -1 until the first choice, and act's mode 2 checks MOVEBEAD before using it.
     */
    private int MOVEBEAD = -1,PLATETARGET=-1;
    
    /**
     * GameOver sets GAMEEND only for a win, and from then on act does nothing; PERNAHFULL turns
     * true once the player has three beads on plates. newGame clears both.
     */
    public boolean GAMEEND = false,PERNAHFULL=false;
    /**
     * prepare gives each cell the index column*3+row, so 0 to 2 run down the left column and 4 is
     * the centre.
     */
    public Plate plate[] = new Plate[9];
    /**
     * The eight winning lines as plate indices: three columns, three rows and two diagonals.
     */
    private int indexcek[][] = {{0,1,2},{3,4,5},{6,7,8},{0,3,6},{1,4,7},{2,5,8},{0,4,8},{2,4,6}};
    /**
     * Cells a bead may step to from each cell, matching the drawn lines: a corner reaches its two
     * edge neighbours and the centre, an edge cell reaches its two corners and the centre, and the
     * centre reaches all eight.
     */
    private int langkah[][] = {{1,3,4},{0,4,2},{1,4,5},{0,4,6},{0,1,2,3,5,6,7,8},{2,4,8},{3,4,7},{4,6,8},{4,5,7}};
    /**
     * Wins and their ScoreTitle, by who: 1 the computer, 2 the player.
     */
    public int score[] = new int[3];
    /**
     * Index 0 is never filled; showScore writes only the computer title (1) and the player title
     * (2).
     */
    private ScoreTitle scoreTitle[] = new ScoreTitle[3];
    
    /**
     * Constructor for objects of class Latar.
     * 
     */
    public Latar()
    {    
        // Uses the static size, 600 by 630 unless a two-argument world has already changed it.
        super(WIDTHSCREEN, HEIGHTSCREEN, 1,false); 
    }

    public Latar(int x,int y)
    {    
        super(x, y, 1,false); 
        WIDTHSCREEN = x;
        HEIGHTSCREEN = y;
    }
    
    /**
     * prepare karakter di objek
     */
    public void prepare()
    {
        // The top-left plate sits one gap left of and above the centre; at 600x630 that is
        // (150,165), which puts the plates at x 150/300/450 and y 165/315/465.
        int left = (int)(getWidth()*0.5-GRIDSIZE);
        int top = (int)(getHeight()*0.5-GRIDSIZE);
        int barx[] = new int[4];// 0=minx 1=miny 2=maxx 3=maxy

        for (int i=0; i<3;i++){
            for (int j=0;j<3;j++){
                int index = (i*3) + j;
                plate[index] = new Plate();
                plate[index].ID = index;
                addObject(plate[index],(GRIDSIZE*i)+left,(GRIDSIZE*j)+top);//plate
                // Index 0 is the top-left plate, so it seeds both the minimum and the maximum;
                // later plates can only raise the maximum, which ends at the bottom-right corner
                // (450,465).
                if (index == 0){
                    barx[0] = (GRIDSIZE*i)+left;
                    barx[1] = (GRIDSIZE*j)+top;
                    barx[2] = (GRIDSIZE*i)+left;
                    barx[3] = (GRIDSIZE*j)+top;
                }else{
                    int tx = (GRIDSIZE*i)+left;
                    int ty = (GRIDSIZE*j)+top;
                    if (tx>barx[2]) barx[2] = tx;
                    if (ty>barx[3]) barx[3] = ty;
                }
                // A horizontal segment joins this plate to its right-hand neighbour: it is centred
                // half a gap to the right, e.g. x=225 between 150 and 300, and at GRIDSIZE long it
                // covers exactly that gap.
                if (i<2){
                    Line line = new Line();
                    addObject(line,(int)((left)+(((i*2)+1)*0.5)*GRIDSIZE),(GRIDSIZE*j)+top);//garis
                }
                // The same for the gap below, turned upright.
                if (j<2){
                    Line line = new Line();
                    addObject(line,(GRIDSIZE*i)+left,(int)((top)+(((j*2)+1)*0.5)*GRIDSIZE));//garis
                    line.setRotation(90);
                }

            }

        }

        //buat bar sotoy
        int cx = (int) ((barx[0]+barx[2])*0.5);
        // The diagonals cross at the middle of the grid, (300,315) at the default size.
        int cy = (int) ((barx[1]+barx[3])*0.5);
        // Corner-to-corner length, e.g. sqrt(300²+300²) ≈ 424 at the default size.
        int length = (int)Math.sqrt((barx[0]-barx[2])*(barx[0]-barx[2])+(barx[1]-barx[3])*(barx[1]-barx[3]));
        Line bar = new Line();
        addObject(bar,cx,cy);//bar
        // setGambar must come after addObject, because adding the Line runs its addedToWorld,
        // which resets the image to GRIDSIZE length.
        bar.setGambar(length);
        bar.setRotation(45);
        Line bar2 = new Line();
        addObject(bar2,cx,cy);//bar2
        bar2.setGambar(length);
        bar2.setRotation(-45);

        // The scores sit in the free bands above the computer's beads and below the player's.
        int band = (int)((getHeight()*0.5-GRIDSIZE*1.5-30)*0.5);
        // At the default size band is (315-225-30)/2 = 30, so the computer's score is drawn at
        // y=30 and the player's at y=600.
        for (int who=1;who<=2;who++){
            scoreTitle[who] = new ScoreTitle(who);
            addObject(scoreTitle[who],(int)(getWidth()*0.5),who==1?band:getHeight()-band);
        }
        // scoreTitle must be filled before this call, because showScore dereferences entries 1 and
        // 2.
        showScore();

        // buat startgame
        newGame();
    }
    
    public void reNewGame(){
        // -1 keeps act idle while the board is rebuilt, since act only works on values above 0.
        MODEPLAY = -1;
        // Removes the result overlay, its title and all beads; the plates' bead links are cleared
        // too, so the next checks see an empty board.
        removeObjects(getObjects(Block.class));
        removeObjects(getObjects(Title.class));
        removeObjects(getObjects(Beads.class));
        for (int i=0;i<plate.length;i++){
            plate[i].bead = null;
        }
        this.panggilIklan();
        newGame();
    }
    
    //awal permainan terbuka
    private void newGame(){
        
        PERNAHFULL = false;
        GAMEEND = false;
        int left = (int)(getWidth()*0.5-GRIDSIZE);
        // Beads start off the board in the plate columns: the computer's 1.5 gaps above centre
        // (y=90 by default), the player's 1.5 gaps below (y=540).
        for (int i=0;i<3;i++){
            cbeads[i] = new Beads();
            addObject(cbeads[i],left+i*GRIDSIZE,(int)(getHeight()*0.5-GRIDSIZE*1.5));

            pbeads[i] = new Beads(1);
            addObject(pbeads[i],left+i*GRIDSIZE,(int)(getHeight()*0.5+GRIDSIZE*1.5));
        }
        // Random first mover: 0 leaves the first move to the player, 1 makes act start the
        // computer's search.
        MODEPLAY = Greenfoot.getRandomNumber(2);
    }

    //pindahkan bead ke plate
    public void pasangkan(Beads bead){
        // Only an empty plate whose centre lies within 50 pixels of the bead can take it; plates
        // are GRIDSIZE apart, so at most one qualifies.
        boolean success = false;
        for (int i=0;i<9;i++){
            if (plate[i].bead == null){
                double a = plate[i].getX()-bead.getX();
                double b = plate[i].getY()-bead.getY();
                a*=a;
                b*=b;
                if (Math.sqrt(a+b)<50){
                    boolean canmove = false;
                    // A bead not yet placed (PLATEIDBEFORE negative) may go to any empty plate; a
                    // placed bead may go only to the plate it came from or to a cell listed in
                    // langkah for that plate.
                    if (bead.PLATEIDBEFORE < 0) canmove = true;
                    else{
                        if (i!=bead.PLATEIDBEFORE){
                            for (int j=0;j<langkah[bead.PLATEIDBEFORE].length;j++){
                                if (langkah[bead.PLATEIDBEFORE][j]==i){
                                    canmove = true;
                                    break;
                                }
                            }
                        }else canmove = true;
                    }
                    if (canmove){
                        bead.setLocation(plate[i].getX(),plate[i].getY());
                        plate[i].setBeads(bead);
                        success = true;
                    }
                }
                // Runs inside the empty-plate test, in the same pass as the placement, and ends
                // the scan.
                if (success) {
                    checkMenang();
                    // Passes the turn to the computer unless the move won; for the computer's own
                    // bead, act overwrites this with 3 right after.
                    if (!(GAMEEND)) MODEPLAY = 1;
                    // When bead.dekattoawal() is true the turn goes to mode 0 instead.
                    if (bead.dekattoawal()) MODEPLAY=0;
                    break;
                }
            }
        }
        
        //jika plate tempat dudul tidak ketemu
        if (!(success)) bead.backtoawal();
    }
    
    //fungsi ini dipanggil ketika player atau computer mengakui kemenangan.
    public void GameOver(int who){
        // who is 0 for a draw, 1 for the computer and 2 for the player; score[who] goes up in all
        // three cases, so draws are counted in score[0], which is never shown.
        String mes = "Draw";
        if (who==1) mes = "Computer Win";
        else if (who==2) mes = "Player Win";
        this.updateScore(who);
        
        // The Block and Title stay on screen until reNewGame removes them.
        Block objek = new Block();
        addObject(objek,(int)(getWidth()*0.5),(int)(getHeight()*0.5));
        Title titl = new Title();
        addObject(titl,(int)(getWidth()*0.5),(int)(getHeight()*0.5));
        titl.setGambar(mes);
        // Only a win ends the game; after a draw act keeps running.
        if (who!=0) GAMEEND = true;
    }

    //memeriksa apakah ada kemenangan
    public void checkMenang(){
        // For each line, counts the leading cells that hold beads of one BEADSSTATE; an empty cell
        // or a mismatch stops the count short of 3.
        for (int i=0;i<indexcek.length;i++){
            int selected = -1,count = 0;
            for (int j=0;j<indexcek[i].length;j++){
                if (plate[indexcek[i][j]].bead == null) break;
                if (j==0) selected = plate[indexcek[i][j]].bead.BEADSSTATE;
                else if (selected != plate[indexcek[i][j]].bead.BEADSSTATE){
                    break;
                }
                count++;
            }
            // A full line maps BEADSSTATE to GameOver's who by adding 1, so computer 0 becomes 1
            // and player 1 becomes 2. The scan goes on after a hit, so a second full line would
            // call GameOver again.
            if (count == indexcek[i].length){
                addBundar(i);
                GameOver(selected+1);
            }
        }
    }
    @Override
     public void act() {
        if (GAMEEND) return;
        if (MODEPLAY>0){
            if (MODEPLAY == 1){ //computer mencari langkah
                // The counts are refreshed first because compCariLangkah branches on them.
                checkNumBead();
                compCariLangkah();
            }else if (MODEPLAY == 2){ //dari Bead kemana pertama kali datang, menuju PLate Target
                if (MOVEBEAD >= 0){
                    // moveTo is called on every act; on the frame it returns 1, the bead is placed
                    // on the target plate.
                    if (cbeads[MOVEBEAD].moveTo(plate[PLATETARGET].getX(),plate[PLATETARGET].getY())==1){
                        pasangkan(cbeads[MOVEBEAD]);
                        // Set after pasangkan so that it replaces the 1 pasangkan leaves behind;
                        // without it the computer would search again at once.
                        MODEPLAY = 3;
                    }
                }
            }else if (MODEPLAY == 3){
                // Rechecks the lines one frame later; if no one has won, the turn passes to the
                // player.
                checkMenang();
                if (!GAMEEND) MODEPLAY = 0;
            }
        }
    }

    public void checkNumBead(){
        BEADPLAYER = 0;
        BEADCOMP = 0;
        for (int i=0;i<plate.length;i++){
            if (plate[i].bead != null){
                if (plate[i].bead.BEADSSTATE == 1) BEADPLAYER+=1;
                else BEADCOMP+=1;
            }
        }
    }
    
    /**
     * Picks MOVEBEAD and PLATETARGET from the counts set by checkNumBead. While placing, it
     * completes its own line or blocks a player pair when it can, otherwise it picks randomly. With
     * all three beads down it simulates every step.
     */
    public void compCariLangkah(){
        //langkah pemikiran
        if (BEADPLAYER == 3 && !(PERNAHFULL)) PERNAHFULL = true;
        // Only the count pairs below are handled; any other combination leaves MOVEBEAD,
        // PLATETARGET and MODEPLAY unchanged, so act calls this method again on the next frame.
        if (BEADCOMP == 0){
            if (BEADPLAYER == 0){
                for (int a=0;a<3;a++){
                    // The first computer bead still off the board is the one placed.
                    if (cbeads[a].plate==null){
                        MOVEBEAD = a;
                        // On an empty board, any of the nine plates will do.
                        PLATETARGET = Greenfoot.getRandomNumber(9);
                        MODEPLAY = 2;
                        makeFront(cbeads[a]); //agar bead tampil di depan
                        break;
                    }
                    
                }
            }else if (BEADPLAYER==1){
                for (int a=0;a<3;a++){
                    if (cbeads[a].plate==null){
                        MOVEBEAD = a;
                        boolean selected = false;
                        // Draws random cells until an empty one turns up; during placing at most
                        // five beads are down (comp ≤2, player ≤3), so an empty cell exists.
                        while (!selected){
                            int index = Greenfoot.getRandomNumber(9);
                            if (plate[index].bead == null){
                                PLATETARGET = index;
                                selected = true;
                            }
                        }
                        MODEPLAY = 2;
                        makeFront(cbeads[a]);
                        break;
                    }
                    
                }
            }
        }else if (BEADCOMP == 1){
            if (BEADPLAYER==1){
                for (int a=0;a<3;a++){
                    if (cbeads[a].plate==null){
                        MOVEBEAD = a;
                        boolean selected = false;
                        while (!selected){
                            int index = Greenfoot.getRandomNumber(9);
                            if (plate[index].bead == null){
                                PLATETARGET = index;
                                selected = true;
                            }
                        }
                        MODEPLAY = 2;
                        makeFront(cbeads[a]);
                        break;
                    }
                    
                }
            }else if (BEADPLAYER==2){
                this.cariBertahan(); //id bertahan
                
                for (int a=0;a<3;a++){
                    if (cbeads[a].plate==null){
                        MOVEBEAD = a;
                        // Blocks a random cell that completes a player pair; a cell that closes
                        // two pairs appears twice in the list, so it is twice as likely to be
                        // picked.
                        if (idBertahan.size() > 0) PLATETARGET = idBertahan.get(Greenfoot.getRandomNumber(idBertahan.size()));
                        else{
                            boolean selected = false;
                            while (!selected){
                                int index = Greenfoot.getRandomNumber(9);
                                if (plate[index].bead == null){
                                    PLATETARGET = index;
                                    selected = true;
                                }
                            }
                        }
                        MODEPLAY = 2;
                        makeFront(cbeads[a]);
                        break;
                    }
                    
                }
            }
        }else if (BEADCOMP == 2){
            this.cariBertahan(); //id bertahan
            this.cariMenyerang();//id menyerang
            for (int a=0;a<3;a++){
                if (cbeads[a].plate==null){
                    MOVEBEAD = a;
                    boolean selected = false;
                    // A block is set first and then replaced by a winning cell if one exists, e.g.
                    // idBertahan [6] with idMenyerang [2] ends with PLATETARGET 2.
                    if (idBertahan.size() > 0)  {
                        PLATETARGET = idBertahan.get(Greenfoot.getRandomNumber(idBertahan.size()));
                        selected = true;
                    }

                    if (idMenyerang.size() > 0){
                        // The computer's own winning cell comes before any cell to block.
                        PLATETARGET = idMenyerang.get(0);
                        selected = true;
                    }

                    if (!(selected)){
                        while (!selected){
                            int index = Greenfoot.getRandomNumber(9);
                            if (plate[index].bead == null){
                                PLATETARGET = index;
                                selected = true;
                            }
                        }
                    }
                    
                    MODEPLAY = 2;
                    makeFront(cbeads[a]);
                    break;
                }
                
            }
        }else if (BEADCOMP == 3){
            //cek langkah utama
            suggestLangkah = new ArrayList<Integer>();
            //Simulator
            for (int a=0;a<3;a++){ //check per bead.
                // Each placed computer bead is simulated from its cell; in this phase all three
                // are placed.
                if (cbeads[a].plate!=null){ //jika bead di plate
                    checkSimulator(a,cbeads[a].plate.ID);
                    
                }
            }

            //select suggestLangkah
            boolean found = false;
            // The first move that does not score -2 is taken, so ties go by list order: bead 0
            // first, then its langkah order.
            for (int a=0;a<(suggestLangkah.size()/3);a++){
                // The score is 0 for a winning move, -1 for a non-winning move that leaves no open
                // player pair and -2 for one that leaves a pair.
                if (suggestLangkah.get((a*3)+2)>=-1){
                    MOVEBEAD = suggestLangkah.get((a*3));
                    PLATETARGET = suggestLangkah.get((a*3)+1);
                    found = true;
                    break;
                }
            }
            // The score-0 scan runs after a -1 or 0 entry was found, so a win comes first.
            if (found){
                for (int a=0;a<(suggestLangkah.size()/3);a++){
                    if (suggestLangkah.get((a*3)+2)==0){
                        MOVEBEAD = suggestLangkah.get((a*3));
                        PLATETARGET = suggestLangkah.get((a*3)+1);
                        break;
                    }
                }
            }else{
                // Reached when every suggestion scored -2 or there are none; each bead's first
                // empty neighbour overwrites the pick, so the last bead that has a free neighbour
                // is the one moved.
                for (int a=0;a<3;a++){
                    int plate1 = cbeads[a].plate.ID;
                    for (int b=0;b<langkah[plate1].length;b++){
                        if (plate[langkah[plate1][b]].bead == null){
                            MOVEBEAD = a;
                            PLATETARGET = langkah[plate1][b];
                            break;
                        }
                    }
                }
            }
            MODEPLAY = 2;
            makeFront(cbeads[MOVEBEAD]);
        }
    }

    /**
     * For each neighbour of plate1, rebuilds simplate from the live board; if the neighbour is
     * empty, it moves the bead there and appends (bead, target, score) to suggestLangkah, while
     * occupied neighbours add nothing.
     */
    private void checkSimulator(int bead,int plate1){
        //simulate all posible move by one
        for (int b=0;b<langkah[plate1].length;b++){ //check per langkah yg mungkin.
            //init simplate 1 dari semua plate
            for (int c=0;c<9;c++){
                simplate[c] = -1;
                if (plate[c].bead != null) simplate[c] = plate[c].bead.BEADSSTATE;
            }

            // Moves the bead in the copy only, so the real plates stay untouched.
            if (simplate[langkah[plate1][b]]<0){ //jika plate tujuan kosong
                simplate[plate1] = -1; //kosongkan plate1
                simplate[langkah[plate1][b]]=0; //isi plate tujuan. 0 sebagai Computer

                //check menang
                int who = -1,beadBar = 0;
                // After this loop who holds the BEADSSTATE of the first full line found, or -1
                // when no line is full.
                for (int c=0;c<indexcek.length;c++){
                    int count = 0;
                    for (int d=0;d<indexcek[c].length;d++){
                        if (simplate[indexcek[c][d]]>=0){
                            if (d==0)  who = simplate[indexcek[c][d]];
                            else{
                                if (who != simplate[indexcek[c][d]]) break;
                            }
                        }else break;
                        count++;
                    }
                    if (count == indexcek[c].length) break;
                    who = -1; //baris ini tidak penuh, belum ada yang menang
                }

                //check beadBar, jika simplate[0]==simplate[1] dan 2 =='-1'
                for (int c=0;c<indexcek.length;c++){
                    // beadBar becomes -1 if, after the move, any line holds two player beads with
                    // its third cell empty, whether or not a player bead can reach that cell; e.g.
                    // player beads on 0 and 1 with the computer leaving 2 give -1.
                    if (simplate[indexcek[c][0]]==simplate[indexcek[c][1]] && simplate[indexcek[c][0]]==1 && simplate[indexcek[c][2]]<0) beadBar = -1;
                    if (simplate[indexcek[c][2]]==simplate[indexcek[c][1]] && simplate[indexcek[c][2]]==1 && simplate[indexcek[c][0]]<0) beadBar = -1;
                    if (simplate[indexcek[c][0]]==simplate[indexcek[c][2]] && simplate[indexcek[c][0]]==1 && simplate[indexcek[c][1]]<0) beadBar = -1;
                }

                //move[][] = {bead,plate target,menang};
                suggestLangkah.add(bead);
                suggestLangkah.add(langkah[plate1][b]);
                // The score is 0 for a computer line whatever beadBar is; otherwise it is -1 plus
                // beadBar, so -1 or -2.
                suggestLangkah.add(who==0?0:who+beadBar);
                
            }
        }
    }
    
    /**
     * Lists each empty cell that would complete a line whose other two cells hold player beads
     * (BEADSSTATE 1), testing all three pair positions of every line; a cell can be listed more
     * than once.
     */
    public void cariBertahan(){
        idBertahan = new ArrayList<Integer>();
        for (int a=0;a<indexcek.length;a++){
            if (plate[indexcek[a][0]].bead != null && plate[indexcek[a][1]].bead != null){
                if (plate[indexcek[a][0]].bead.BEADSSTATE == plate[indexcek[a][1]].bead.BEADSSTATE && plate[indexcek[a][0]].bead.BEADSSTATE == 1 && plate[indexcek[a][2]].bead == null) idBertahan.add(indexcek[a][2]);                        
            }
            if (plate[indexcek[a][2]].bead != null && plate[indexcek[a][1]].bead != null){
                if (plate[indexcek[a][2]].bead.BEADSSTATE == plate[indexcek[a][1]].bead.BEADSSTATE && plate[indexcek[a][2]].bead.BEADSSTATE == 1 && plate[indexcek[a][0]].bead == null) idBertahan.add(indexcek[a][0]);      
            }
            if (plate[indexcek[a][0]].bead != null && plate[indexcek[a][2]].bead != null){
                if (plate[indexcek[a][0]].bead.BEADSSTATE == plate[indexcek[a][2]].bead.BEADSSTATE && plate[indexcek[a][0]].bead.BEADSSTATE == 1 && plate[indexcek[a][1]].bead == null) idBertahan.add(indexcek[a][1]);                        
            }
        }
    }

    /**
     * Runs the same scan as cariBertahan for computer beads (BEADSSTATE 0), giving the cells where
     * the computer would complete a line.
     */
    public void cariMenyerang(){
        idMenyerang = new ArrayList<Integer>();
        for (int a=0;a<indexcek.length;a++){
            if (plate[indexcek[a][0]].bead != null && plate[indexcek[a][1]].bead != null){
                if (plate[indexcek[a][0]].bead.BEADSSTATE == plate[indexcek[a][1]].bead.BEADSSTATE && plate[indexcek[a][0]].bead.BEADSSTATE == 0 && plate[indexcek[a][2]].bead == null) idMenyerang.add(indexcek[a][2]);                        
            }
            if (plate[indexcek[a][2]].bead != null && plate[indexcek[a][1]].bead != null){
                if (plate[indexcek[a][2]].bead.BEADSSTATE == plate[indexcek[a][1]].bead.BEADSSTATE && plate[indexcek[a][2]].bead.BEADSSTATE == 0 && plate[indexcek[a][0]].bead == null) idMenyerang.add(indexcek[a][0]);      
            }
            if (plate[indexcek[a][0]].bead != null && plate[indexcek[a][2]].bead != null){
                if (plate[indexcek[a][0]].bead.BEADSSTATE == plate[indexcek[a][2]].bead.BEADSSTATE && plate[indexcek[a][0]].bead.BEADSSTATE == 0 && plate[indexcek[a][1]].bead == null) idMenyerang.add(indexcek[a][1]);                        
            }
        }
    }
    
    /**
     * Puts a Bundar on each of the three plates of the winning line index.
     */
    private void addBundar(int line){
        for (int a=0;a<indexcek[line].length;a++){
            addObject(new Bundar(),plate[indexcek[line][a]].getX(),plate[indexcek[line][a]].getY());
        }
    }
    
    //update scrore
    public void updateScore(int who){
        score[who]++;
        showScore();
    }

    private void showScore(){
        // Rewrites both titles from score, so it must run after prepare has created them.
        scoreTitle[1].setGambar("Computer " + score[1]);
        scoreTitle[2].setGambar("Player " + score[2]);
    }
    
    /**
     * Has no body; reNewGame calls it between clearing the board and starting the next game.
     */
    public void panggilIklan(){
    }
    
}
